#!/bin/sh
# Builds the native stand-in (see stub.h); the Maven build runs it with the JDK's home, the folder of
# the JNI headers that javac wrote and the folder for the libraries.
set -e
jdk=$1 jni=$2 out=$3
dir=$(dirname "$0")
flags="-shared -fPIC -O1 -Wall -I$jdk/include -I$jdk/include/linux -I$jni"
mkdir -p "$out"
gcc $flags -Wl,-soname,libvelvotra.so -Wl,-Bsymbolic -o "$out/libvelvotra.so" "$dir"/core.c "$dir"/tables.c "$dir"/rows.c "$dir"/requests.c "$dir"/rules.c -lpthread -lm
gcc -shared -fPIC -x c /dev/null -o "$out/libpdas.so"
gcc $flags -Wl,-Bsymbolic -o "$out/libpricehistorymgr_jni.so" "$dir"/pricehistory.c -L"$out" -lvelvotra -Wl,-rpath,'$ORIGIN'
