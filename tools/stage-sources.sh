#!/usr/bin/env bash
# tools/stage-sources.sh ROOT TARGET: copies ROOT/src/main/java into TARGET/staged-sources, less
# the first-commit files that the build leaves out (ROOT/tools/not-yet-built.txt, one path under
# src/main/java a line; # starts a comment).
set -euo pipefail
root="${1:?root}"; target="${2:?target dir}"
out="$target/staged-sources"
rm -rf "$out"; mkdir -p "$out"
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$target/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$root/tools/not-yet-built.txt" | grep -v '^$' | sort -u > "$target/not-yet-built.txt" || true
comm -23 "$target/all-sources.txt" "$target/not-yet-built.txt" > "$target/staged.txt"
tar -C "$root/src/main/java" -cf - -T "$target/staged.txt" | tar -C "$out" -xf -
echo "stage-sources: $(find "$out" -type f | wc -l) of $(wc -l < "$target/all-sources.txt") source files staged"
