<?php
// The PhpSpec helper script: runs phpspec (the first argument, then phpspec's own arguments) with its TAP formatter and
// reports each example to the IDE's test console as a service message, the spec as the suite.

function message($name, array $attributes)
{
    $text = '';
    foreach ($attributes as $key => $value) {
        $text .= ' ' . $key . "='" . str_replace(['|', "'", "\n", "\r", '[', ']'], ['||', "|'", '|n', '|r', '|[', '|]'], $value) . "'";
    }
    echo "##teamcity[$name$text]\n";
}

$suite = null;
$test = null;
$failure = null;

function finishTest()
{
    global $test, $failure;
    if ($test !== null && $failure !== null) {
        message('testFailed', ['name' => $test, 'message' => $failure]);
    }
    if ($test !== null) {
        message('testFinished', ['name' => $test]);
    }
    $test = null;
    $failure = null;
}

$command = array_merge([PHP_BINARY], array_slice($argv, 1), ['--format=tap', '--no-interaction']);
$process = proc_open($command, [1 => ['pipe', 'w']], $pipes);
if (!is_resource($process)) {
    fwrite(STDERR, "Cannot start phpspec\n");
    exit(1);
}
while (($line = fgets($pipes[1])) !== false) {
    $line = rtrim($line, "\r\n");
    if (preg_match('/^(not )?ok \d+ - (.*?): (.*?)(?: # (SKIP|TODO)\s*(.*))?$/', $line, $match)) {
        finishTest();
        if ($match[2] !== $suite) {
            if ($suite !== null) {
                message('testSuiteFinished', ['name' => $suite]);
            }
            $suite = $match[2];
            message('testSuiteStarted', ['name' => $suite]);
        }
        $test = $match[3];
        message('testStarted', ['name' => $test]);
        if (!empty($match[4])) {
            message('testIgnored', ['name' => $test, 'message' => isset($match[5]) ? $match[5] : '']);
        }
        elseif ($match[1] !== '') {
            $failure = '';
        }
    }
    elseif ($failure === '' && preg_match("/^\s+message:\s*(.*)$/", $line, $match)) {
        $failure = trim($match[1], "'\"");
    }
    elseif (preg_match('/^1\.\.\d+$/', $line)) {
        finishTest();
    }
    elseif ($failure !== null) {
        // the rest of the failure's YAML block
    }
    else {
        echo $line, "\n";
    }
}
finishTest();
if ($suite !== null) {
    message('testSuiteFinished', ['name' => $suite]);
}
exit(proc_close($process));
