#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every compile-scope AAR to target/aars/*.aar and the androidx.test ones to target/test-aars/.
#  1. classes.jar (+ libs/*.jar) of each compile AAR  -> target/classes       (so javac/kotlinc/surefire see them)
#     test-only AARs (e.g. androidx.test:monitor)    -> target/test-classes
#  2. aapt2 compile/link app res + every AAR's res    -> target/generated-sources/aapt/**/R.java
#                                                      -> target/android/resources.ap_  (binary resources for Robolectric)
#  3. target/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are)
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
bash "$BASE/tools/install-android-tools.sh"
AAPT2=${AAPT2:-$(command -v aapt2)}
GEN="$T/generated-sources/aapt"; OUT="$T/android"; AARS="$OUT/aars"; TAARS="$OUT/test-aars"
# ---- 0. sources: src/main/java less build-excludes.txt -> target/app-src -------------------------
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$T/all-src.txt"
sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' -e 's#^src/main/java/##' "${EXCLUDES:-$BASE/build-excludes.txt}" 2>/dev/null | sort -u > "$T/excluded-src.txt" || true
comm -23 "$T/all-src.txt" "$T/excluded-src.txt" | (cd "$BASE/src/main/java" && tar -cf - -T -) | tar -xf - -C "$T/app-src"

# FAST=1 (developer loop): keep the AAR classes and resources of the last build
[ "${FAST:-0}" = 1 ] && [ -f "$T/android/resources.ap_" ] && { echo "[build-android] sources only"; exit 0; }

rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/flat" "$OUT/patched" "$AARS" "$TAARS" "$T/classes" "$T/test-classes/com/android/tools"
# dotsindicator's pom imports a compose BOM the registry doesn't serve, so it can't be a Maven dependency:
# its AAR alone is fetched (its own dependencies are in the pom's list)
DOTS="${MAVEN_REPO:-$HOME/.m2/repository}/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar"
[ -f "$DOTS" ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:2.8:get -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -Dtransitive=false
cp "$DOTS" "$T/aars/com.tbuonomo.dotsindicator-5.1.0.aar"
# unzip each .aar into its own folder
for f in "$T"/aars/*.aar; do unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$AARS/$(basename "$f" .aar)" 2>/dev/null || [ $? = 11 ]; done
for f in "$T"/test-aars/*.aar; do [ -f "$f" ] || continue; unzip -qo "$f" 'classes.jar' 'libs/*' 'AndroidManifest.xml' -d "$TAARS/$(basename "$f" .aar)" 2>/dev/null || [ $? = 11 ]; done


# ---- 1. classes ------------------------------------------------------------------------------
extract() { # $1 = aar dir, $2 = destination
  [ -f "$1/classes.jar" ] && unzip -qqo "$1/classes.jar" -d "$2"
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
for d in "$AARS"/*/; do extract "$d" "$T/classes"; done
if [ -d "$TAARS" ]; then
  for d in "$TAARS"/*/; do [ -d "$AARS/$(basename "$d")" ] || extract "$d" "$T/test-classes"; done
fi

# ---- 2. resources ----------------------------------------------------------------------------
# AAPT_MODE=aapt2 (default) or aapt1 (Debian's `aapt`, v1, needs more source fixes; same result).
libdirs=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res="$d/res"
  # Android 10's aapt/aapt2 and the API 29 framework-res.apk lack a few things newer AARs use:
  #  - android:lStar (API 31) in androidx.core >= 1.7: dropped from the styleable; gen-lib-r.awk maps
  #    R.styleable.ColorStateListItem_android_lStar to app:lStar's slot; in colour files it becomes app:lStar;
  #  - <macro> resources (AAPT2 >= 4.1; material >= 1.5): inlined by inline-macros.pl;
  #  - @android:color/system_* (API 31/34 dynamic colours; material's -v31/-v34 folders): a grey literal.
  if grep -rqs -e 'android:lStar' -e '<macro ' -e '@android:color/system_' "$res" \
     || [ "${AAPT_MODE:-aapt2}" = aapt1 ]; then
    mkdir -p "$OUT/patched/$n"; cp -r "$res" "$OUT/patched/$n/"; res="$OUT/patched/$n/res"
    { grep -rl 'name="android:lStar"' "$res" || true; } | xargs -r sed -i 's#<attr name="android:lStar"/>##'
    # colour state lists written with android:lStar="..." -> app:lStar (ColorStateListInflaterCompat reads both)
    { grep -rl 'android:lStar=' "$res" || true; } | xargs -r perl -pi -e \
      's#android:lStar=#app:lStar=#g; s#<selector(?![^>]*xmlns:app)#<selector xmlns:app="http://schemas.android.com/apk/res-auto"#'
    { grep -rl '@android:color/system_' "$res" || true; } | xargs -r sed -i -E 's#@android:color/system_[A-Za-z0-9_]+#\#FF808080#g'
    perl "$BASE/tools/inline-macros.pl" "$res"
  fi
  if [ "${AAPT_MODE:-aapt2}" = aapt1 ]; then
    # aapt v1 can't read aapt2-era values: <id name=".."/> and android: attrs re-declared with a format
    find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
      's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?\s*/>#<attr $1/>#g'
    # ... nor forward references to ids declared later in a layout (material): "@id/x" -> "@+id/x"
    find "$res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'
    # ... nor fractions in <dimen> (material's m3_*_corner_size 30%)
    find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
      's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g'
  fi
  libdirs+=("$res")
done
if [ "${AAPT_MODE:-aapt2}" = aapt1 ]; then
  S=(); for r in "${libdirs[@]}"; do S+=(-S "$r"); done
  [ -d "$BASE/src/main/assets" ] && S+=(-A "$BASE/src/main/assets")
  # v1: the first -S wins, so the app's res comes first
  aapt package -f -m --auto-add-overlay -I "$FW" -M "$BASE/src/main/AndroidManifest.xml" \
    --min-sdk-version 24 --target-sdk-version 35 \
    -S "$BASE/src/main/res" "${S[@]}" -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
else
  libs=()
  for r in "${libdirs[@]}"; do
    z="$OUT/flat/$(basename "$(dirname "$r")").zip"
    "$AAPT2" compile --dir "$r" -o "$z"; libs+=(-R "$z")
  done
  "$AAPT2" compile --dir "$BASE/src/main/res" -o "$OUT/flat/__app.zip"
  ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
  # -R = overlay: the last one given wins, so the app's res comes last
  "$AAPT2" link -o "$OUT/resources.ap_" -I "$FW" \
    --manifest "$BASE/src/main/AndroidManifest.xml" \
    --min-sdk-version 24 --target-sdk-version 35 \
    --auto-add-overlay --no-version-vectors \
    --java "$GEN" --output-text-symbols "$OUT/R.txt" "${ASSETS[@]}" \
    "${libs[@]}" -R "$OUT/flat/__app.zip"
fi
# one R class per library package, holding only that library's symbols (as AGP does; --extra-packages
# would copy the whole table into every package: ~90 MB of R.java for ~65 AARs)
declare -A rtxt=()
for d in "$AARS"/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && rtxt[$p]+=" $d/R.txt"
done
for p in "${!rtxt[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" -f "$BASE/tools/gen-lib-r.awk" "$OUT/R.txt" ${rtxt[$p]} > "$GEN/${p//.//}/R.java"
done

# same-package `R` of the code's other packages (tools/r-packages.txt, one a line): copies of the app's R
APP_R_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
for p in $(sed -e 's/#.*$//' "$BASE/tools/r-packages.txt" 2>/dev/null); do
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package $APP_R_PKG;/package $p;/" "$GEN/${APP_R_PKG//.//}/R.java" > "$GEN/${p//.//}/R.java"
done

# ---- 3. Robolectric's build-system config -----------------------------------------------------
# (Robolectric 4.18.1's DefaultManifestFactory reads exactly these three keys)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "[build-android] $(ls "$AARS" | wc -l) AARs, $(find "$GEN" -name R.java | wc -l) R classes, $(du -h "$OUT/resources.ap_" | cut -f1) resources.ap_"
