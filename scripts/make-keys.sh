#!/usr/bin/env bash
# Makes the stand-in servers' TLS key (target/stub-keystore.p12) and a trust store holding its certificate
# (target/stub-truststore.p12), which surefire's argLine hands to the JVM. Nothing here is committed.
set -euo pipefail
mkdir -p "$(dirname "$0")/../target" && cd "$(dirname "$0")/../target"
[ -f stub-truststore.p12 ] && exit 0
rm -f stub-keystore.p12 stub.crt
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-api.example \
  -ext SAN=dns:app-api.example,dns:updates.example,dns:apicall.id-photo-verify.com -keystore stub-keystore.p12 -storetype PKCS12 \
  -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore stub-keystore.p12 -storepass changeit -file stub.crt
keytool -importcert -noprompt -alias stub -file stub.crt -keystore stub-truststore.p12 -storetype PKCS12 -storepass changeit
