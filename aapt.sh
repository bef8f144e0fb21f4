#!/bin/bash
# Links the app's resources with those of its Android libraries (the AARs that Maven copied to
# target/aar) into one resource package, writes R for the app and each library, and puts the
# libraries' classes in target/classes, where javac and the tests find them.
# androidx.cardview gets no generated R: the project ships its own, whose ids stay.
set -euo pipefail
cd target
mkdir -p generated-sources/r classes
res=(-S ../src/main/res) pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = androidx.cardview ] || pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
