#!/bin/bash
# Makes, with the JDK's keytool, the self-signed certificate the backend stand-in serves for stickers.example
# (DIR/stub-keystore.p12, for -Dbackend.keystore) and a trust store holding it (DIR/stub-truststore.p12, for
# -Djavax.net.ssl.trustStore); both with the password "changeit". Existing files are kept.
set -euo pipefail
dir=${1:?usage: certs.sh DIR}
mkdir -p "$dir"
if [ ! -f "$dir/stub-keystore.p12" ]; then
  keytool -genkeypair -alias stickers -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stickers.example \
    -ext SAN=dns:stickers.example -storetype PKCS12 -keystore "$dir/stub-keystore.p12" -storepass changeit -keypass changeit
fi
if [ ! -f "$dir/stub-truststore.p12" ]; then
  keytool -exportcert -rfc -alias stickers -keystore "$dir/stub-keystore.p12" -storepass changeit |
    keytool -importcert -noprompt -alias stickers -storetype PKCS12 -keystore "$dir/stub-truststore.p12" -storepass changeit
fi
