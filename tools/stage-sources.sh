#!/usr/bin/env bash
# tools/stage-sources.sh BASEDIR: copies src/main/java into target/staged-sources, less the
# first-commit files that later work brings into the build (tools/not-yet-built.txt, one path
# under src/main/java a line; # starts a comment).
set -euo pipefail
cd "${1:?basedir}"
out=target/staged-sources
rm -rf "$out"; mkdir -p "$out"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > target/all-sources.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/not-yet-built.txt | grep -v '^$' | sort -u > target/not-yet-built.txt || true
comm -23 target/all-sources.txt target/not-yet-built.txt > target/staged.txt
tar -C src/main/java -cf - -T "$PWD/target/staged.txt" | tar -C "$out" -xf -
echo "stage-sources: $(find "$out" -type f | wc -l) of $(wc -l < target/all-sources.txt) source files staged"
