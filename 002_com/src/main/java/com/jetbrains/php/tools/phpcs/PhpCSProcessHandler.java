/*
 * Process handler for a sniffer run that keeps standard output text in a buffer and counts report
 * lines of the form "<number> | ...". Once the count reaches MAX_MESSAGES_PER_FILE, the output
 * stops growing and failureLine records the source line of the last counted message; other output
 * types are dropped.
 */
package com.jetbrains.php.tools.phpcs;

import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.util.Key;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpCSProcessHandler extends OSProcessHandler {
	static final int MAX_MESSAGES_PER_FILE = 200;
	private int messageCount = 0;
	/**
	 * Source line number parsed from the most recent counted message.
	 */
	private int lastLineNum = 1;
	private StringBuffer output = new StringBuffer();
	/**
	 * Stays -1 unless the cap is reached.
	 */
	private int failureLine = -1;

	public PhpCSProcessHandler(@NotNull Process process,
			@Nullable String commandLine) {
		super(process, commandLine);
	}

	@Override
	public void notifyTextAvailable(String text, Key outputType) {
		if (outputType == ProcessOutputTypes.STDOUT) {

			// Counts lines of the form "<number> | ...\n".
			if (text.matches("^\\s*\\d+\\s*\\|.*\\n")) {
				messageCount++;
				int delimPos = text.indexOf('|');
				String lineStr = (delimPos >= 0) ? text.substring(0, delimPos)
						: "";
				lineStr = lineStr.trim();
				if (lineStr.matches("\\d+")) {
					lastLineNum = Integer.parseInt(lineStr);
				}
			}
			// Example: the 199th message is still appended, while the 200th raises the count to
			// 200, is not appended, and its line number becomes failureLine.
			if (messageCount < MAX_MESSAGES_PER_FILE) {
				output.append(text);
			} else if (messageCount == MAX_MESSAGES_PER_FILE) {
				failureLine = lastLineNum;
			}
		}
	}

	public int getMessageCount() {
		return messageCount;
	}

	public int getFailureLine() {
		return failureLine;
	}

	public StringBuffer getOutput() {
		return output;
	}
}
