#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, adds their classes and links all resources into
# R sources and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target; rm -rf $T/aar-x; mkdir -p $T/classes $T/generated-sources/r
res=(); pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then
    # aapt 10 does not know the <id name="..."/> shorthand.
    grep -rl '<id name' $d/res | xargs -r sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g'
    res+=(-S $d/res); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
