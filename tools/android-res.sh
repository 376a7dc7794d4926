#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin wrote target/aars.txt (all AAR paths).
#  1. unzips each AAR's classes.jar and libs/*.jar into target/classes (so kotlinc, javac and surefire see them)
#  2. compiles app + AAR resources and assets with Debian's aapt (API 29 framework-res) into target/aapt/resources.ap_
#     and writes target/aapt/AndroidManifest.xml (app manifest + the AARs' <activity> entries and the
#     <service> entries that carry meta-data, such as CameraX's default config provider)
#     and the asset thirdmanifest.db from tools/thirdmanifest.sql
#  3. compiles R.java of the app package and of every AAR package (+ extra packages in $1, colon-separated),
#     except the packages whose R.java the sources hold: tools/public-xml.py pins the ids those list
#  The pre-AndroidX support AARs (com.android.support, android.arch) give only their android/ classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)

# redo only when the AAR list, this script, the app's res or manifest changed
NEW=$( (cat $T/aars.txt "$0"; echo "${1:-}"; find src/main/res src/main/assets src/main/AndroidManifest.xml tools/public-xml.py tools/thirdmanifest.sql -type f -printf '%p %T@\n' | sort) | md5sum)
if [ "$(cat $T/aapt/stamp 2>/dev/null)" = "$NEW" ]; then echo "android-res: up to date"; exit 0; fi
rm -rf $T/aar $T/aapt; mkdir -p $T/aar $T/aapt/gen $T/classes

# Make resources written for aapt2/compileSdk 35 acceptable to aapt 1 with the API 29 framework: drop -v30+ dirs;
# android:lStar (API 31) -> local attr android_lStar (keeps R.styleable.ColorStateListItem_android_lStar for
# androidx.core); inline aapt2 <macro>s; <id name=x/> -> <item type="id" name=x/>; no format= on redeclared
# android: attrs; fraction <dimen>s -> <item type="dimen" format="fraction">; @id/x -> @+id/x in layouts.
fix_res() {
  find "$1" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
  { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$1" || true; } \
    | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#' > $T/aapt/macros.sed
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f $T/aapt/macros.sed -e '/<macro /d' \
    -e 's# android:lStar="[^"]*"##g; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
    -e 's#<id name=("[^"]+") */>#<item type="id" name=\1/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name=("[^"]+")>([0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name=\1>\2</item>#g'
  find "$1" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}

cp -r src/main/res $T/aapt/app-res; fix_res $T/aapt/app-res
X=${1:-}; RES=(-S $T/aapt/app-res); PKGS=(${X//:/ })
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$aar" .aar)
  case "$aar" in */com/android/support/*|*/android/arch/*)
    unzip -qo "$aar" classes.jar -d "$d"; unzip -qo "$d/classes.jar" 'android/*' -d $T/classes; continue;;
  esac
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  if [ -d "$d/assets" ]; then mkdir -p $T/aapt/assets; cp -r "$d/assets/." $T/aapt/assets/; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  perl -0ne 'print "$1\n" while /(<activity\b[^>]*?\/>|<(activity|service)\b.*?<\/\2>)/sg' "$d/AndroidManifest.xml" \
    | perl -0pe 's/\s+tools:\w+="[^"]*"//g' >> $T/aapt/activities.xml
  if [ -d "$d/res" ]; then
    fix_res "$d/res"
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
rm -rf $T/classes/module-info.class $T/classes/META-INF/versions
sed -i "s/\${applicationId}/$APP_PKG/g" $T/aapt/activities.xml
perl -0pe 'BEGIN { local $/; open F, "<", shift; $a = <F> } s#</application>#$a</application>#' \
  $T/aapt/activities.xml src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml

OWN_R=$(find src/main/java -name R.java | sed 's#src/main/java/##; s#/R.java##; s#/#.#g')
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | grep -vxF "$OWN_R" | paste -sd:)
python3 tools/public-xml.py src/main/java "${RES[@]}" > $T/aapt/app-res/values/public.xml
if [ -d src/main/assets ]; then mkdir -p $T/aapt/assets; cp -r src/main/assets/. $T/aapt/assets/; fi
mkdir -p $T/aapt/assets   # the privacy centre's SDK list, a prepackaged Room database made from its SQL
python3 -c 'import sqlite3, sys; sqlite3.connect(sys.argv[2]).executescript(open(sys.argv[1]).read())' \
  tools/thirdmanifest.sql $T/aapt/assets/thirdmanifest.db
ASSETS=(); if [ -d $T/aapt/assets ]; then ASSETS=(-A $T/aapt/assets); fi
aapt package -f -m --auto-add-overlay --non-constant-id -M $T/aapt/AndroidManifest.xml "${RES[@]}" -I "$FW" \
  "${ASSETS[@]}" -J $T/aapt/gen --extra-packages "$EXTRA" -F $T/aapt/resources.ap_
javac -nowarn -d $T/classes $(find $T/aapt/gen -name R.java)
rm -rf $T/aapt/gen $T/aar   # ~270 MB of R.java sources and unzipped AARs, not needed any more
echo "$NEW" > $T/aapt/stamp
echo "android-res: R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) packages; $T/aapt/resources.ap_ $(du -h $T/aapt/resources.ap_ | cut -f1)"
