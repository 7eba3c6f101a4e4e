#!/bin/bash
# Gathers Capacitor and the AARs into target/, links the resources with aapt2, runs the tests.
set -e
npm ci
C=node_modules/@capacitor/android/capacitor/src/main
T=target
rm -rf $T
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$T/aar
P=
for A in $T/aar/*.aar; do
    D=${A%.aar}
    unzip -qo $A -d $D
    unzip -qo $D/classes.jar -d $T/classes
    [ -d $D/res ] && aapt2 compile --dir $D/res -o $D.zip
    P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $D/AndroidManifest.xml)
done
aapt2 compile --dir $C/res -o $T/aar/capacitor.zip
aapt2 compile --dir src/main/res -o $T/aar/app.zip
aapt2 link -o $T/app.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets --java $T/src \
    --stable-ids <(echo com.tallarel.app:xml/config = 0x7f100000) \
    --custom-package com.getcapacitor.android --extra-packages ${P#:} $T/aar/*.zip
cp -r src/main/java/* $C/java/* $T/src
mvn -ntp test
