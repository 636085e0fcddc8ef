<?php
// The PhpSpec helper script: runs phpspec (the first argument) with the arguments after it, and passes on its output
// and exit code.

$command = implode(' ', array_map('escapeshellarg', array_merge([PHP_BINARY], array_slice($argv, 1))));
passthru($command, $code);
exit($code);
