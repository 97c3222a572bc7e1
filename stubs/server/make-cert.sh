#!/bin/sh
# Makes the stand-in server's self-signed certificate (stand-in only; not any real service's).
#   sh stubs/server/make-cert.sh [OUT_DIR]   (default target/standin)
# Writes OUT_DIR/keystore.p12 (for StandInServer --keystore=...) and OUT_DIR/truststore.p12
# (for the app: -Djavax.net.ssl.trustStore=OUT_DIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit).
# Extra DNS names (e.g. the profile repositories' host) can be added with STANDIN_EXTRA_SAN="dns:a.example,dns:b.example".
set -e
OUT=${1:-target/standin}
PASS=${STANDIN_STOREPASS:-changeit}
SAN="dns:api.service.example,dns:app.example,dns:profiles.example,dns:localhost,ip:127.0.0.1"
[ -n "$STANDIN_EXTRA_SAN" ] && SAN="$SAN,$STANDIN_EXTRA_SAN"
mkdir -p "$OUT"
rm -f "$OUT/keystore.p12" "$OUT/truststore.p12" "$OUT/standin.crt"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -validity 3650 \
  -dname "CN=api.service.example, O=MiraTra stand-in" -ext "SAN=$SAN" -ext "EKU=serverAuth" \
  -storetype PKCS12 -keystore "$OUT/keystore.p12" -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias standin -keystore "$OUT/keystore.p12" -storepass "$PASS" -file "$OUT/standin.crt"
keytool -importcert -noprompt -alias standin -file "$OUT/standin.crt" \
  -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass "$PASS"
