#!/usr/bin/env bash
# Unzips each AAR of target/aar-files into target/aar/<name>/ (res, manifest, R.txt), puts the
# classes of its classes.jar and libs/*.jar into target/classes, and makes aapt 1 read its values.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar/$n" && unzip -qo "$f" -d "aar/$n"
  for j in "aar/$n/classes.jar" aar/"$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d classes
  done
  if [ -d "aar/$n/res" ]; then
    # aapt 1 lacks two newer forms: <id name=".."/> and format= on android: attrs in a styleable
    find "aar/$n/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' {} +
  fi
done
