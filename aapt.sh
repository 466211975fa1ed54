#!/bin/bash
# Unpacks the AARs named in target/deps onto the class path and links the resources with aapt.
set -e
cd target
mkdir -p classes gen aar
res=
for aar in $(sed -n 's/.*:aar=//p' deps); do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
aapt package -m -f -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk -J gen \
  --custom-package androidx.appcompat --extra-packages androidx.core:androidx.appcompat.resources
javac -d classes $(find gen -name R.java)
