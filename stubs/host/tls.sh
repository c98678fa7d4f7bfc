#!/usr/bin/env bash
# Stand-in TLS material for the backend stand-in (stubs/host/stub/backend): a self-signed
# certificate for api.payroll-host.example, a trust store holding only that certificate, and a
# hosts file pointing the name at this machine. Usage: tls.sh <outdir> [ip, default 127.0.0.1]. Skips what already exists.
set -euo pipefail
out="${1:?usage: tls.sh <outdir>}"
mkdir -p "$out"
host=api.payroll-host.example
pass=changeit

if [ ! -f "$out/server.p12" ]; then
    rm -f "$out/trust.p12" "$out/server.crt"
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=$host" -ext "SAN=dns:$host" \
        -storetype PKCS12 -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass" -noprompt
fi

if [ ! -f "$out/trust.p12" ]; then
    keytool -exportcert -alias server -keystore "$out/server.p12" -storetype PKCS12 \
        -storepass "$pass" -rfc -file "$out/server.crt"
    keytool -importcert -alias api-payroll-host -file "$out/server.crt" \
        -storetype PKCS12 -keystore "$out/trust.p12" -storepass "$pass" -noprompt
fi

ip="${2:-127.0.0.1}"
if [ ! -f "$out/hosts-$ip" ]; then
    printf '%s %s\n%s localhost\n' "$ip" "$host" "$ip" > "$out/hosts-$ip"
fi
