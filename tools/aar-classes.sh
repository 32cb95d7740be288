#!/usr/bin/env bash
# tools/aar-classes.sh AAR_DIR OUT_DIR [NAME_REGEX]: unzips the classes.jar and libs/*.jar of every
# AAR in AAR_DIR (whose file name matches NAME_REGEX, if given) into OUT_DIR, so that the compilers
# and the tests see the AARs' classes.
set -euo pipefail
in="${1:?aar dir}"; out="${2:?out dir}"; only="${3:-}"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
mkdir -p "$out"
n=0
for f in "$in"/*.aar; do
  [ -e "$f" ] || continue
  [ -z "$only" ] || [[ "$(basename "$f")" =~ $only ]] || continue
  rm -rf "$tmp"/*; unzip -qo "$f" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  n=$((n + 1))
done
echo "aar-classes: $n aars into $out"
