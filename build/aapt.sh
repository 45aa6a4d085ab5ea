#!/bin/bash
# Build step (run by maven-antrun in generate-sources): makes the libraries' AARs usable and links the resources.
# 1. unzips each AAR of target/aars (test AARs of target/test-aars) and its classes.jar into target/classes
#    (target/test-classes), since Maven puts no AAR on a class path;
# 2. runs Debian's aapt1 on src/main/res and the AARs' res/ (after two edits aapt1 needs), writing R.java files
#    to target/generated-sources/r and the resource package to target/app.ap_;
# 3. writes the test_config.properties that Robolectric reads to find the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/aar" "$T/aar-res" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
unpack() { # aar-file classes-dir
	local d="$T/aar/$(basename "$1" .aar)"
	if [ ! -d "$d" ]; then
		mkdir -p "$d" && unzip -q -o "$1" -d "$d"
	fi
	[ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*'
	for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
	return 0
}
RES=() PKGS=()
for a in "$T"/aars/*.aar; do
	unpack "$a" "$T/classes"
	d="$T/aar/$(basename "$a" .aar)"
	PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
	if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
		r="$T/aar-res/$(basename "$a" .aar)"
		rm -rf "$r" && cp -r "$d/res" "$r"
		find "$r" -path '*/values*' -name '*.xml' -exec sed -i \
			-e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
			-e '/<attr name="android:lStar"/d' {} +
		RES+=(-S "$r")
	fi
done
for a in "$T"/test-aars/*.aar; do unpack "$a" "$T/test-classes"; done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_" -J "$T/generated-sources/r" \
	--extra-packages "$EXTRA"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$T/assets
android_custom_package=com.fenvorio.chakrasnumber1
P
