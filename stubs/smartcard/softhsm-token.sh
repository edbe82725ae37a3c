#!/bin/bash
# Creates the SoftHSM2 card for the Smartcard stand-in in folder $1 (label $2, user PIN $3, SO PIN $4); use it with SOFTHSM2_CONF=$1/softhsm2.conf.
set -euo pipefail
dir=$(realpath -m "$1")
rm -rf "$dir/tokens" && mkdir -p "$dir/tokens"
printf 'directories.tokendir = %s/tokens\nobjectstore.backend = file\nlog.level = ERROR\n' "$dir" > "$dir/softhsm2.conf"
SOFTHSM2_CONF="$dir/softhsm2.conf" softhsm2-util --init-token --free --label "${2:-AkilliKart}" --pin "${3:-1234}" --so-pin "${4:-123456}"
