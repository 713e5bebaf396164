#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars and target/test-aars
# (their classes into target/classes or target/test-classes), then compiles src/main/res and stubs/res with the AARs' res by
# Debian's aapt into R.java files (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_dirs=()
packages=()
unpack() { # unpack AAR into target/aar/NAME and its jars into the classes dir $2
    local aar=$1 out=$2 dir="$T/aar/$(basename "$1" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 reads neither of these aapt2 forms: a format on an android: attr, and <id name=.../>.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in "$T"/aars/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/test-aars/*.aar; do # test-only AARs (androidx.test): classes alone
    if [ ! -f "$T/aars/$(basename "$aar")" ]; then
        unzip -q -o "$aar" classes.jar -d "$T/aar/test" && unzip -q -o "$T/aar/test/classes.jar" -d "$T/test-classes"
    fi
done
packages+=(com.wajahatkarim3.easyflipview) # stubs/res: the flip view stand-in's attributes
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res -S stubs/res "${res_dirs[@]}" -A src/main/assets --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
