#!/usr/bin/env bash
# tools/android-res.sh BASEDIR [SRC=src/main]   (run by exec-maven-plugin in generate-sources,
# after dependency:copy-dependencies has put every AAR into target/aar-files/)
#  1. unzips every AAR into target/aars/ (their classes: tools/aar-classes.sh)
#  2. copies every AAR's res/ to target/res-aars/ and rewrites what Debian's aapt (v1, framework
#     API 29) rejects: aapt2 <id/>, <macro>, % <dimen>, formats on android: attrs, -v30+ dirs,
#     android: attrs unknown to API 29 (lStar), @id/x forward references
#  3. aapt: app R.java + target/R.txt + target/resources.ap_ (binary resources for Robolectric);
#     then one small R.java per AAR package from that AAR's own R.txt with the final values
#  4. writes target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASEDIR="${1:?basedir}"
SRC="${2:-src/main}"
cd "$BASEDIR"
AARS=target/aars
GEN=target/generated-sources/r
ANDROID_JAR="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $SRC/AndroidManifest.xml | head -1)
rm -rf "$GEN" target/res-aars target/removed-attrs.txt target/r-missing.txt target/R.txt
mkdir -p "$GEN" target/classes target/test-classes/com/android/tools target/assets target/res-aars "$AARS"
# the app's own assets (the web container's error page) go in beside the AARs' ones
[ -d "$SRC/assets" ] && cp -r "$SRC/assets/." target/assets/

for f in target/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar)
  [ -d "$AARS/$n" ] || { mkdir -p "$AARS/$n" && unzip -qo "$f" -d "$AARS/$n"; }
done

resargs=(-S $SRC/res)
for d in "$AARS"/*/; do
  d=${d%/}; name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    cp -r "$d/res" "target/res-aars/$name"
    # framework-res.apk is API 29: resource dirs for API 30+ would reference unknown android:*
    # resources (e.g. @android:color/system_neutral1_600); drop them (devices/tests then use the
    # lower-API variant)
    find "target/res-aars/$name" -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    resargs+=(-S "target/res-aars/$name")
  fi
done

# --- make AAR res digestible for aapt v1 ---
[ -s target/fw-attrs.txt ] || aapt dump resources "$ANDROID_JAR" 2>/dev/null \
  | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > target/fw-attrs.txt
find target/res-aars -path '*/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
      s#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g'
# android: attrs re-declared with a format inside a declare-styleable: aapt v1 says "already defined"
find target/res-aars -path '*/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
# aapt2 <macro name="m">value</macro>: inline every @macro/m reference, then drop the definitions
grep -rhoE '<macro name="[^"]+">[^<]*</macro>' --include='*.xml' target/res-aars 2>/dev/null \
  | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1 \2#' | sort -u > target/macros.txt || true
if [ -s target/macros.txt ]; then
  # sed s-command with \001 as delimiter (values may hold '|', '#', '/')
  awk '{ v=$2; gsub(/[\\&]/, "\\\\&", v);
         printf "s\001@macro/%s([^A-Za-z0-9_.]|$)\001%s\\1\001g\n", $1, v }' target/macros.txt > target/macros.sed
  echo '/<macro name="[^"]*">[^<]*<\/macro>/d' >> target/macros.sed
  grep -rlE '@macro/|<macro ' --include='*.xml' target/res-aars | while read -r x; do sed -i -E -f target/macros.sed "$x"; done
  echo "android-res: inlined $(wc -l < target/macros.txt) aapt2 macros"
fi
unknown=$(grep -rhoE '(<attr name="android:|<item name="android:| android:|\?android:attr/)[A-Za-z0-9_]+' \
            --include='*.xml' target/res-aars | sed -E 's#.*(android:|attr/)##' | sort -u \
          | comm -23 - target/fw-attrs.txt | paste -sd'|' -)
if [ -n "$unknown" ]; then
  echo "android-res: dropping android attrs unknown to $(basename "$ANDROID_JAR"): $unknown"
  while IFS= read -r -d '' x; do
    awk -v re="^($unknown)\$" -v out=target/removed-attrs.txt '
      /<declare-styleable / { if (match($0, /name="[^"]+"/)) s = substr($0, RSTART+6, RLENGTH-7) }
      /<attr name="android:[A-Za-z0-9_]+"/ {
        match($0, /android:[A-Za-z0-9_]+/); a = substr($0, RSTART+8, RLENGTH-8)
        if (a ~ re) { print s " " a >> out; next } }
      /<item name="android:[A-Za-z0-9_]+"/ {
        match($0, /android:[A-Za-z0-9_]+/); a = substr($0, RSTART+8, RLENGTH-8)
        if (a ~ re) next }
      { print }' "$x" > "$x.tmp" && mv "$x.tmp" "$x"
    sed -i -E "s# android:($unknown)=\"[^\"]*\"##g" "$x"
  done < <(find target/res-aars -name '*.xml' -print0)
fi

# aapt v1 rejects @id/x used before any @+id/x (aapt2 accepts): declare every id the AARs use
mkdir -p target/res-ids/values
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' --include='*.xml' target/res-aars | sed -E 's#@\+?id/##' | sort -u \
    | sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > target/res-ids/values/ids.xml
resargs+=(-S target/res-ids)

aapt package -f -m --auto-add-overlay \
  -M $SRC/AndroidManifest.xml \
  "${resargs[@]}" \
  -I "$ANDROID_JAR" \
  -A target/assets \
  -J "$GEN" \
  --output-text-symbols target \
  -F target/resources.ap_

# library R classes: for every AAR package, only the symbols its own R.txt lists, with the final
# values from the app's target/R.txt (what AGP does; --extra-packages would copy all ~50k fields
# into every package). A styleable field S_android_X that was dropped above (unknown to API 29)
# becomes an alias of the library's own S_X.
nlib=0; nmiss=0
for d in "$AARS"/*/; do
  d=${d%/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1 || true)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ] || continue
  out="$GEN/${p//.//}/R.java"
  [ -f "$out" ] && continue          # same package in two AARs: first one wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" -v missf=target/r-missing.txt '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); val[key] = $0; next }
    FNR == 1 { print "package " pkg ";\n\npublic final class R {\n  private R() {}" }
    { t = $2; n = $3; k = t " " n; v = val[k]
      if (v == "" && t == "styleable" && n ~ /_android_/) { a = n; sub(/_android_/, "_", a); v = val[t " " a] }
      if (v == "") { print pkg " " k >> missf; next }
      if (t != cur) { if (cur != "") print "  }"; print "  public static final class " t " {\n    private " t "() {}"; cur = t }
      if ($1 == "int[]") print "    public static final int[] " n " = " v ";"
      else print "    public static final int " n " = " v ";" }
    END { if (cur != "") print "  }"; print "}" }' target/R.txt <(sort -k2,2 -s "$d/R.txt") > "$out"
  nlib=$((nlib + 1))
done
[ -f target/r-missing.txt ] && nmiss=$(wc -l < target/r-missing.txt)
echo "android-res: R for $APP_PKG + $nlib library packages (from their R.txt); $nmiss library symbols not linked (target/r-missing.txt)"

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$BASEDIR/target/resources.ap_
android_merged_manifest=$(cd "$BASEDIR/$SRC" && pwd)/AndroidManifest.xml
android_merged_assets=$BASEDIR/target/assets
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$AARS" | wc -l) aars"
