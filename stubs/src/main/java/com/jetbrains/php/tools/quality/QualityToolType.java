// Stand-in for the host's QualityToolType: one kind of quality tool.
package com.jetbrains.php.tools.quality;

public abstract class QualityToolType {
}
