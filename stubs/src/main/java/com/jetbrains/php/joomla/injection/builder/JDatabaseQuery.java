// Stand-in for the host's JDatabaseQuery: the query a builder chain makes.
package com.jetbrains.php.joomla.injection.builder;

public class JDatabaseQuery {
}
