#!/usr/bin/env bash
# Starts or stops the stand-in server (StubServer.java) that plays the app's outside servers on
# this machine, and prints the JVM settings that point the app at it.
#   bash stubs/stubs.sh start   makes the keystore and hosts file, starts the server
#   bash stubs/stubs.sh stop    stops it
#   bash stubs/stubs.sh args    prints the -D settings for the JVM that runs the app
set -eu
cd "$(dirname "$0")/.."
WORK=target/stubs
HOSTS="api.churchapp.example api1.churchapp.example api2.churchapp.example s.churchapp.example bible-dev.example api-dev.example media.example www.vendor.example short.example api.twitter.example graph.facebook.example"
PASS=stubpass

args() {
  echo "-Djdk.net.hosts.file=$PWD/$WORK/hosts -Djavax.net.ssl.trustStore=$PWD/$WORK/truststore.p12 -Djavax.net.ssl.trustStorePassword=$PASS"
}

start() {
  stop
  mkdir -p "$WORK"
  rm -f "$WORK"/*.p12 "$WORK"/stub.cer
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -keystore "$WORK/keystore.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS \
    -alias stub -keyalg RSA -keysize 2048 -validity 30 -dname CN=stubs -ext "SAN=${san%,}" >/dev/null 2>&1
  keytool -exportcert -keystore "$WORK/keystore.p12" -storepass $PASS -alias stub -file "$WORK/stub.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$WORK/truststore.p12" -storetype PKCS12 -storepass $PASS -alias stub -file "$WORK/stub.cer" >/dev/null 2>&1
  for h in $HOSTS; do echo "127.0.0.1 $h"; done > "$WORK/hosts"
  : > "$WORK/requests.log"
  nohup java -Dstubs.dir=stubs stubs/StubServer.java "$WORK/keystore.p12" $PASS "$WORK/requests.log" > "$WORK/server.log" 2>&1 &
  echo $! > "$WORK/server.pid"
  for i in $(seq 1 60); do
    grep -q "stub server up" "$WORK/server.log" 2>/dev/null && return 0
    kill -0 "$(cat "$WORK/server.pid")" 2>/dev/null || break
    sleep 0.5
  done
  echo "stub server did not start:" >&2; cat "$WORK/server.log" >&2; return 1
}

stop() {
  if [ -f "$WORK/server.pid" ]; then
    kill "$(cat "$WORK/server.pid")" 2>/dev/null || true
    rm -f "$WORK/server.pid"
  fi
}

"$@"
