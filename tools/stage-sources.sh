#!/usr/bin/env bash
# stage-sources.sh <src-dir> <staged-dir> "<paths out of the build>" [<extra source dir> ...]
# Copies the sources to the staged folder that javac and kotlinc compile, less the folders and
# files that pom.xml's sources.out lists (paths relative to src/main/java, white-space separated),
# plus the extra source folders (the stand-ins in stubs/ that the app compiles against).
# An entry FILE#NAME keeps FILE but leaves out of its staged copy the lines that name NAME (a
# class whose area is not in the build yet); the file in src/ is not changed.
set -euo pipefail
SRC=$1; DEST=$2; OUT=${3:-}; shift 3
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$SRC"/. "$DEST"/
for p in $OUT; do
  if [[ $p == *"#"* ]]; then
    f=${p%%#*}; name=${p#*#}
    [ -f "$DEST/$f" ] || { echo "stage-sources: '$f' is not under $SRC" >&2; exit 1; }
    grep -vw -- "$name" "$DEST/$f" > "$DEST/$f.staged" || true
    mv "$DEST/$f.staged" "$DEST/$f"
    continue
  fi
  [ -e "$DEST/$p" ] || { echo "stage-sources: '$p' is not under $SRC" >&2; exit 1; }
  rm -rf "${DEST:?}/$p"
done
for extra in "$@"; do cp -r "$extra"/. "$DEST"/; done
echo "stage-sources: $(find "$DEST" -name '*.java' -o -name '*.kt' | wc -l) source files in the build"
