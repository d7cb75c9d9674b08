#!/usr/bin/env bash
# Starts the stand-ins of stubs/ (outside servers on 127.0.0.1) and then the program on port 8080.
set -e
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/test-classes:target/classes:$(cat target/cp.txt)" standin.Stubs &
trap 'kill $! 2>/dev/null' EXIT
java -cp "target/classes:$(cat target/cp.txt)" com.ralrario.Application
