-- The third-party SDKs the app uses, as the privacy centre lists them (asset thirdmanifest.db; tools/android-res.sh
-- builds it). Columns: who provides it, the SDK, what for, the permissions it uses, the data it handles, its site.
PRAGMA user_version = 1;
CREATE TABLE `third_manifest` (`subject` TEXT NOT NULL, `sdk` TEXT NOT NULL, `objective` TEXT NOT NULL, `authority` TEXT NOT NULL, `information` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`sdk`));
INSERT INTO third_manifest VALUES
('北京百度网讯科技有限公司', '百度翻译开放平台', '文本、语音、图片和文档翻译', '网络', '待翻译的文字、语音、图片和文档', 'https://fanyi-api.baidu.com'),
('北京百度网讯科技有限公司', '百度智能云文字识别', '图片文字、表格、证件和手写识别', '网络、相机、存储', '待识别的图片', 'https://cloud.baidu.com'),
('阿里巴巴', 'ARouter', '页面跳转', '无', '无', 'https://github.com/alibaba/ARouter'),
('Blankj', 'AndroidUtilCode', '通用工具（权限、提示、文件）', '存储', '无', 'https://github.com/Blankj/AndroidUtilCode'),
('Bumptech', 'Glide', '图片加载', '存储、网络', '无', 'https://github.com/bumptech/glide'),
('Airbnb', 'Lottie', '动画展示', '无', '无', 'https://github.com/airbnb/lottie-android'),
('Google', 'ZXing', '二维码识别', '相机', '相机画面', 'https://github.com/zxing/zxing'),
('Google', 'CameraX', '拍照与扫描', '相机', '相机画面', 'https://developer.android.com/jetpack/androidx/releases/camera'),
('Square', 'OkHttp / Retrofit', '网络请求', '网络', '无', 'https://square.github.io/okhttp/'),
('Apache Software Foundation', 'Apache POI', 'Word、Excel、PPT 文件转换', '存储', '所选文件', 'https://poi.apache.org'),
('Tom Roush', 'PdfBox-Android', 'PDF 文件转换', '存储', '所选文件', 'https://github.com/TomRoush/PdfBox-Android'),
('Coil Contributors', 'Coil', '图片加载', '存储', '无', 'https://coil-kt.github.io/coil/');
