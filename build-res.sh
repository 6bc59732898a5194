#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, and runs Debian's aapt once for the app and every AAR, giving R for
# each package and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res="-S src/main/res"
pkgs=""
mkdir -p $t/classes $t/test-aar $t/tmp $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
	d=${a%.aar}
	unzip -qo $a -d $d
	case $a in
		*androidx.test*) c=$t/test-aar ;;
		*) c=$t/classes ;;
	esac
	for j in $d/classes.jar $d/libs/*.jar; do
		[ -f $j ] && unzip -qo $j -d $c
	done
	[ -d $d/res ] && res="$res -S $d/res"
	pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
	$res --auto-add-overlay --extra-packages ${pkgs#:} -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.raltania.photoglittereffects
END
