#!/bin/bash
# Creates in folder $1 (user PIN $2; optional $3 folder and $4 CRL URL, see TestKarti) the SoftHSM2 cards of the ESYA smart-card layer: "ImzaKarti" holding a qualified signing certificate and key from a generated test PKI, "KimlikKarti" holding only an authentication certificate and key. Use them with SOFTHSM2_CONF=$1/softhsm2.conf; run from the project root after the build (classpath $CP, else target/classes and target/cp.txt).
set -euo pipefail
pin=${2:-1234}
bash "$(dirname "$0")/softhsm-token.sh" "$1" ImzaKarti "$pin" >/dev/null
export SOFTHSM2_CONF=$(realpath "$1")/softhsm2.conf
softhsm2-util --init-token --free --label KimlikKarti --pin "$pin" --so-pin 123456 >/dev/null
java --add-exports jdk.crypto.cryptoki/sun.security.pkcs11.wrapper=ALL-UNNAMED -cp "${CP:-target/classes:$(cat target/cp.txt)}" smartcard.TestKarti "$pin" /usr/lib/softhsm/libsofthsm2.so "${@:3}"
