#!/bin/sh
# Unpacks the AARs onto the class path, compiles src/main/res with Debian's aapt (R for every package the
# files import R from), tells Robolectric where the resources are, and hands kotlinc the .kt files that
# pom.xml's exclude list does not name.
set -e
T=target; rm -rf $T/aar-x $T/generated-sources/kotlin
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/generated-sources/kotlin $T/test-classes/com/android/tools
S=""; P="com.syvetor.business:com.syvetor.web:com.syvetor.main:cn.syvetor.company.base:com.telmeno.core"
P="$P:com.telmeno.core.baiducore:com.telmeno.core.csjcore:com.telmeno.core.kuaishoucore"
P="$P:com.telmeno.core.bingomobicore:com.telmeno.core.sigmobcore"
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aar-x/$n; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  # Chuck's layouts need the old support design library, which is not served: its code links, its screens don't;
  # support-compat (arouter-api calls its ActivityCompat) defines AndroidX core's font attributes in other formats
  case $n in library-1.1.0|support-compat-*) ;; *) [ -d $d/res ] && S="$S -S $d/res";; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$p"
done
aapt package -f -m --auto-add-overlay --extra-packages $P -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$T/resources.ap_ $PWD/src/main/AndroidManifest.xml \
  > $T/test-classes/com/android/tools/test_config.properties
X=$(sed -n 's|.*<exclude>\(.*\.kt\)</exclude>.*|\1|p' pom.xml)
(cd src/main/java && find . -name '*.kt') | sed 's|^\./||' | while read f; do
  echo "$X" | grep -qx "$f" || { mkdir -p $T/generated-sources/kotlin/$(dirname $f); cp src/main/java/$f $T/generated-sources/kotlin/$f; }
done
