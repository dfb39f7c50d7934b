#!/usr/bin/env bash
# Makes the stand-ins' TLS key (for every host in standin-hosts) and a trust store holding its
# certificate, so that the code's https URLs reach the stand-ins on this machine.
set -euo pipefail
target=$1; hosts=$2
ks=$target/standin-keystore.p12; ts=$target/standin-truststore.p12
[ "$ts" -nt "$hosts" ] && exit 0
rm -f "$ks" "$ts"
san=$(awk '!/^#/ && NF { printf "%sdns:%s", (n++ ? "," : ""), $2 } END { printf ",ip:127.0.0.1" }' "$hosts")
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
  -ext "SAN=$san" -keystore "$ks" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore "$ks" -storepass changeit -file "$target/standin.cer"
keytool -importcert -noprompt -alias standin -file "$target/standin.cer" -keystore "$ts" \
  -storetype PKCS12 -storepass changeit
