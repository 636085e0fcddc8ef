// Stand-in for the host's LaravelPintQualityToolType.
package com.jetbrains.php.tools.quality.laravelPint

import com.jetbrains.php.tools.quality.QualityToolType

object LaravelPintQualityToolType : QualityToolType()
