#!/usr/bin/env bash
# Makes (once) the self-signed TLS material for the backend stand-in (stubs/backend):
#   DIR/server.p12      key pair + self-signed cert whose SANs list every host in stubs/hosts
#   DIR/truststore.p12  that cert as a trusted entry (the app's JVM: -Djavax.net.ssl.trustStore)
#   DIR/hosts           stubs/hosts with the app's hosts on IP, + this machine's name (-Djdk.net.hosts.file)
#   gen-tls.sh [DIR] [IP]   (IP: the loopback address the stand-in binds, default 127.0.0.1)
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
DIR="${1:-$ROOT/target/tls}"
IP="${2:-127.0.0.1}"
PASS="${TLS_PASS:-changeit}"
HOSTS_SRC="$ROOT/stubs/hosts"
SAN="$(awk '$1=="127.0.0.1" && $2!="localhost" {printf "dns:%s,", $2}' "$HOSTS_SRC")dns:localhost,ip:127.0.0.1"
KEYTOOL="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
command -v "$KEYTOOL" >/dev/null 2>&1 || KEYTOOL=keytool
mkdir -p "$DIR"
{ sed -E "/ localhost/! s/^127\.0\.0\.1 /$IP /" "$HOSTS_SRC"
  echo "127.0.0.1 $(hostname 2>/dev/null || cat /proc/sys/kernel/hostname)"; } > "$DIR/hosts.tmp"
mv "$DIR/hosts.tmp" "$DIR/hosts"
if [[ -f "$DIR/server.p12" && -f "$DIR/truststore.p12" && "$(cat "$DIR/san.txt" 2>/dev/null)" == "$SAN" ]]; then
  exit 0
fi
rm -f "$DIR/server.p12" "$DIR/truststore.p12" "$DIR/server.crt" "$DIR/san.txt"
"$KEYTOOL" -genkeypair -alias backend -keyalg RSA -keysize 2048 -startdate -1d -validity 3650 \
  -dname "CN=backend.example, O=Backend stand-in" -ext "SAN=$SAN" \
  -keystore "$DIR/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
"$KEYTOOL" -exportcert -rfc -alias backend -keystore "$DIR/server.p12" \
  -storetype PKCS12 -storepass "$PASS" -file "$DIR/server.crt"
"$KEYTOOL" -importcert -noprompt -alias backend -file "$DIR/server.crt" \
  -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass "$PASS"
printf '%s' "$SAN" > "$DIR/san.txt"
echo "gen-tls: made $DIR/{server.p12,truststore.p12}"
