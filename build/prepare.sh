#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/aars-test), puts their classes on the class path
# (target/classes, target/test-classes) and runs aapt over the app's res/ and theirs: R sources and resources.ap_.
set -euo pipefail
base=$1
t=$base/target
mkdir -p "$t/classes" "$t/aar-classes" "$t/test-classes" "$t/generated-sources/r" "$t/unpacked"
unpack() { # aar, classes dir
  local d=$t/unpacked/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$1" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null || true; done
  echo "$d"
}
resdirs=(); pkgs=()
for a in "$t"/aars/*.aar; do
  [ -f "$a" ] || continue
  d=$(unpack "$a" "$t/aar-classes")
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for a in "$t"/aars-test/*.aar; do
  [ -f "$a" ] || continue
  [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-classes" >/dev/null
done
cp -r "$t/aar-classes/." "$t/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$t/resources.ap_"
