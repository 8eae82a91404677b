#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (working dir = project basedir),
# after maven-dependency-plugin copied the .aar files to target/aars (main) and target/test-aars (test-only).
# 1) unzips every AAR to target/aar-x/<name>/, extracts classes.jar (+ libs/*.jar) of every unpacked AAR into target/classes (javac + test classpath)
#    and of test-only AARs into target/test-classes;
# 2) copies each AAR's res/ and rewrites the few aapt2-only constructs aapt v1 rejects;
# 3) runs aapt v1 once: merged resources -> target/resources.ap_, R.java for the app, the SDK (com.sydevan.sdk) + every library package.
set -euo pipefail
APP_PKG=$1; FRAMEWORK_RES=$2; T=${3:-target}
X=$T/aar-x; RES=$T/aar-res; GEN=$T/generated-sources/r
rm -rf "$X" "$RES" "$GEN"; mkdir -p "$X/main" "$X/test" "$RES" "$GEN" "$T/classes" "$T/test-classes"
for f in "$T"/aars/*.aar; do unzip -qo "$f" -d "$X/main/$(basename "$f" .aar)"; done
for f in "$T"/test-aars/*.aar; do [ -f "$f" ] && unzip -qo "$f" -d "$X/test/$(basename "$f" .aar)"; done

extract_classes() { # <aar dir> <dest>
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  return 0
}

S_ARGS=(); PKGS=()
for d in "$X"/main/*/; do
  d=${d%/}; n=$(basename "$d")
  extract_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
    S_ARGS+=(-S "$RES/$n")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in "$X"/test/*/; do [ -d "$d" ] && extract_classes "${d%/}" "$T/test-classes"; done

# aapt v1 compatibility rewrites (aapt2 accepts these, aapt v1 does not):
#  res/*-v30.. *-v39 dirs                 -> dropped (they reference API 31+ framework attrs/colors absent
#                                            from the API-29 framework-res.apk; base values are used instead)
#  <dimen name="x">30%</dimen>            -> <item name="x" type="dimen" format="fraction">30%</item>
#  <id name="x"/>                         -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/>   -> <attr name="android:x"/>   (re-declaring a framework attr's format)
#  "@id/x" forward refs in layouts etc.   -> "@+id/x"
find "$RES" -mindepth 2 -maxdepth 2 -type d -regex ".*-v3[0-9].*" -exec rm -rf {} +
find "$RES" -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
find "$RES" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

EXTRA=$(printf '%s\n' com.sydevan.sdk "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${S_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$T/resources.ap_"
