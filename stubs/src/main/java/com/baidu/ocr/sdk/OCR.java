package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.torvato.standin.Tesseract;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Baidu OCR SDK (a vendor SDK, not on any registry). It recognises for real: the
 * image goes to tesseract, and the card recognisers read their fields from that text by the labels
 * printed on the card. The AK/SK are checked against the settings "baidu.ocr.ak"/"baidu.ocr.sk"
 * (the app's placeholders by default). Work runs off the main thread; answers come on the main thread.
 */
public class OCR {
    private static OCR instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String token;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        String knownAk = System.getProperty("baidu.ocr.ak", "YOUR_BAIDU_OCR_API_KEY");
        String knownSk = System.getProperty("baidu.ocr.sk", "YOUR_BAIDU_OCR_SECRET_KEY");
        main.post(() -> {
            if (knownAk.equals(ak) && knownSk.equals(sk)) {
                // The token is a random UUID made on the spot, whereas the SDK fetches its access
                // token from Baidu's authorisation service over the network.
                token = UUID.randomUUID().toString();
                listener.onResult(new AccessToken(token));
            } else {
                listener.onError(new OCRError("invalid ak/sk"));
            }
        });
    }

    private interface Recognition<T> {
        T from(String text) throws Exception;
    }

    /** Cards are printed in Chinese: their text is read with tesseract's chi_sim alone. */
    private <T> void recognize(File image, OnResultListener<T> listener, Recognition<T> recognition) {
        recognize(image, "chi_sim", listener, recognition);
    }

    private <T> void recognize(File image, String languages, OnResultListener<T> listener, Recognition<T> recognition) {
        if (token == null) {
            main.post(() -> listener.onError(new OCRError("access token not initialised")));
            return;
        }
        worker.execute(() -> {
            try {
                T result = recognition.from(Tesseract.read(image, languages));
                main.post(() -> listener.onResult(result));
            } catch (Exception e) {
                main.post(() -> listener.onError(new OCRError("识别失败: " + e.getMessage())));
            }
        });
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        // No JSON is set on this result, so getJsonRes() gives null here, while the SDK's general
        // recognition result carries the service's JSON answer.
        recognize(params.getImageFile(), "chi_sim+eng", listener, text -> {
            List<WordSimple> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.isEmpty()) lines.add(new WordSimple(line));
            }
            return new GeneralResult(lines);
        });
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params.getImageFile(), listener, text -> {
            boolean front = IDCardParams.ID_CARD_SIDE_FRONT.equals(params.getIdCardSide());
            Map<String, String> fields = front
                    ? fields(text, "姓名", "性别", "民族", "出生", "住址", "公民身份号码")
                    : fields(text, "签发机关", "有效期限");
            if (front) fields.put("公民身份号码", fields.get("公民身份号码").replaceAll("[^0-9Xx]", ""));
            IDCardResult result = new IDCardResult(fields);
            result.setJsonRes(wordsResult(fields).toString());
            return result;
        });
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize(params.getImageFile(), listener, text -> {
            String number = "";
            Matcher digits = Pattern.compile("\\d[\\d ]{10,}\\d").matcher(text);
            while (digits.find()) {
                String found = digits.group().replace(" ", "");
                if (found.length() > number.length()) number = found;
            }
            String bank = "";
            for (String line : text.split("\n")) {
                if (line.contains("银行")) {
                    bank = line.substring(0, line.indexOf("银行") + 2).trim();
                    break;
                }
            }
            BankCardResult result = new BankCardResult(bank, number);
            // bank_card_type is always 1 here, whatever the card; the service reports the type of
            // the card it recognised.
            JSONObject card = new JSONObject().put("bank_card_number", number).put("bank_name", bank).put("bank_card_type", 1);
            result.setJsonRes(new JSONObject().put("result", card).put("log_id", System.nanoTime()).toString());
            return result;
        });
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeLabelled(params, listener, "姓名", "有效起始日期", "出生日期", "证号", "住址", "初次领证日期", "国籍",
                "准驾车型", "性别", "有效期限");
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeLabelled(params, listener, "车辆识别代号", "住址", "发证日期", "品牌型号", "车辆类型", "所有人", "使用性质",
                "发动机号码", "号牌号码", "注册日期");
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeLabelled(params, listener, "社会信用代码", "组成形式", "经营范围", "成立日期", "法人", "注册资本", "证件编号",
                "地址", "单位名称", "有效期", "类型");
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params.getImageFile(), listener, text -> {
            Matcher plate = Pattern.compile("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][·•]?[A-Z0-9]{5,6}")
                    .matcher(text.replaceAll("\\s", ""));
            if (!plate.find()) throw new IllegalStateException("no licence plate found");
            // The colour is always "blue" here, whatever the plate; the service reports the colour
            // it detects on the plate.
            JSONObject words = new JSONObject().put("number", plate.group().replaceAll("[·•]", "")).put("color", "blue");
            OcrResponseResult result = new OcrResponseResult();
            result.setJsonRes(new JSONObject().put("words_result", words).put("log_id", System.nanoTime()).toString());
            return result;
        });
    }

    private void recognizeLabelled(OcrRequestParams params, OnResultListener<OcrResponseResult> listener, String... labels) {
        recognize(params.getImageFile(), listener, text -> {
            OcrResponseResult result = new OcrResponseResult();
            result.setJsonRes(wordsResult(fields(text, labels)).toString());
            return result;
        });
    }

    private static JSONObject wordsResult(Map<String, String> fields) throws Exception {
        JSONObject words = new JSONObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            words.put(field.getKey(), new JSONObject().put("words", field.getValue()));
        }
        // log_id here is System.nanoTime() taken locally, not the request id the service hands
        // back.
        return new JSONObject().put("words_result", words).put("words_result_num", fields.size())
                .put("log_id", System.nanoTime());
    }

    /**
     * Each label's value: the text after the label (and a colon) up to the next label, lines
     * joined; "" for a label the text doesn't hold. A label inside a longer label ("地址" in "住址")
     * is not taken for it.
     */
    static Map<String, String> fields(String text, String... labels) {
        Map<String, Integer> starts = new LinkedHashMap<>();
        for (String label : labels) {
            int at = -1;
            for (int from = 0; (at = text.indexOf(label, from)) >= 0; from = at + 1) {
                boolean inLonger = false;
                for (String other : labels) {
                    int o = other.indexOf(label);
                    if (other.length() > label.length() && o >= 0 && at - o >= 0 && text.startsWith(other, at - o)) {
                        inLonger = true;
                    }
                }
                if (!inLonger) break;
            }
            starts.put(label, at);
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String label : labels) {
            int at = starts.get(label);
            if (at < 0) {
                values.put(label, "");
                continue;
            }
            int begin = at + label.length(), end = text.length();
            for (int other : starts.values()) {
                if (other >= begin && other < end) end = other;
            }
            values.put(label, text.substring(begin, end).replaceAll("^[\\s:：]+", "").replaceAll("\\s*\\n\\s*", "").trim());
        }
        return values;
    }
}
