#!/usr/bin/env bash
# Run by Maven (pom.xml) in target/: puts each AAR's classes on the class path, makes R for the app
# and the AARs with aapt, and makes the stand-in server's certificate and hosts file.
set -euo pipefail
framework_res=$1
mkdir -p classes generated-sources/r
res="" pkgs=""
for f in aar/*.aar; do
  d=${f%.aar}
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets --auto-add-overlay --extra-packages "${pkgs#:}" -I "$framework_res" -F resources.ap_
if [ ! -f stub.jks ]; then
  keytool -genkeypair -keystore stub.jks -storepass changeit -alias stub -keyalg RSA -validity 3650 \
    -dname CN=localhost -ext SAN=dns:localhost,dns:app-content.example
fi
echo '127.0.0.1 localhost app-content.example' > hosts
