#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): puts the classes of the AARs that
# maven-dependency-plugin copied on the class paths, and makes the R classes and Robolectric's
# resource apk with Debian's aapt (apt-get install aapt android-framework-res).
set -euo pipefail
t=target; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/lstar/res/values
res=(); pkgs=()
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); out=$t/classes
  [[ $a == */test-aars/* ]] && out=$t/test-classes
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither the shorthand <id name="x"/> nor the API 31 attribute lStar (declared below).
    grep -rlE '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' || true
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
rm -f $t/{classes,test-classes}/{META-INF/MANIFEST.MF,module-info.class}
echo '<manifest package="android"/>' > $t/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $t/lstar/res/values/lstar.xml
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -I $fw -F $t/lstar.apk 2>/dev/null
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $fw -I $t/lstar.apk \
  --custom-package com.bravano.app --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_ 2>$t/aapt.log || { cat $t/aapt.log; exit 1; }
