/*
 * Collects the Zend tool manifest listing line by line and turns it into ZendCommand objects.
 * parseString must be called once per output line, in order. Action, provider and specialty lines
 * map official names to console names. Parameter lines are recorded only after an
 * "actionableMethodLongParams" line and until an "actionableMethodShortParams" line. Once all
 * lines are read, getConsoleCommandData builds one command per recorded (action, provider,
 * specialty) key by resolving those names through the maps.
 */
package com.jetbrains.php.framework.zendtool;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Trinity;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.framework.FrameworkCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

class ZendManifest {
  /**
   * A specialty with this official name becomes a command with no specialty.
   */
  @NonNls private static final String OFFICIAL_GENERAL_SPECIALITY_NAME = "_Global";

  /**
   * Group 2 is the official name and group 3 the console name, with an optional "type=Tool, "
   * prefix before the client name.
   */
  @NonNls private static final Pattern ACTION_PATTERN = Pattern.compile("^ *(type=Tool, )?clientName=console, actionName=([\\w-]*) *: ([\\w-]*).*$");
  @NonNls private static final Pattern PROVIDER_PATTERN = Pattern.compile("^ *(type=Tool, )?clientName=console, providerName=([\\w-]*) *: ([\\w-]*).*$");
  @NonNls private static final Pattern SPECIALTY_PATTERN = Pattern.compile("^ *(type=Tool, )?clientName=console, providerName=([\\w-]*), specialtyName=([\\w-]*) *: ([\\w-]*).*$");

  /**
   * Group 5 takes everything after the colon, which is either "empty array" or a list of
   * name=value pairs.
   */
  @NonNls private static final Pattern PARAMETERS_PATTERN = Pattern.compile("^ *(type=Tool, )?clientName=console, actionName=([\\w-]*), providerName=([\\w-]*), specialtyName=([\\w-]*) *: (.*)$");
  @NonNls private static final Pattern NO_PARAMETERS_PATTERN = Pattern.compile("^(empty array) *$");
  @NonNls private static final Pattern PARAMETERS_ENTRY_PATTERN = Pattern.compile("([\\w-]*)=([\\w-]*)");

  private final Map<String, String> myActions = new HashMap<String, String>();
  private final Map<String, String> myProviders = new HashMap<String, String>();
  private final Map<Pair<String, String>, String> mySpecialties = new HashMap<Pair<String, String>, String>();
  private final Map<Trinity<String, String, String>, List<String>> myParameters = new HashMap<Trinity<String, String, String>, List<String>>();
  /**
   * Set by the marker lines, which makes the result depend on line order.
   */
  private boolean myParseParameters = false;

  void parseString(String line) {
    if (line.trim().equals("actionableMethodLongParams")) {
      myParseParameters = true;
    } else if (line.trim().equals("actionableMethodShortParams")) {
      myParseParameters = false;
    }
    // The patterns are tried in turn and the first match returns, so a line that names an action,
    // provider or specialty is never read as a parameter line.
    Matcher matcher = ACTION_PATTERN.matcher(line);
    if (matcher.find()) {
      myActions.put(matcher.group(2), matcher.group(3));
      return;
    }
    matcher = PROVIDER_PATTERN.matcher(line);
    if (matcher.find()) {
      myProviders.put(matcher.group(2), matcher.group(3));
      return;
    }
    matcher = SPECIALTY_PATTERN.matcher(line);
    if (matcher.find()) {
      mySpecialties.put(new Pair<String, String>(matcher.group(2), matcher.group(3)), matcher.group(4));
      return;
    }
    if (myParseParameters) {
      matcher = PARAMETERS_PATTERN.matcher(line);
      if (matcher.find()) {
        String parametersEntry = matcher.group(5);
        Matcher parametersMatcher = NO_PARAMETERS_PATTERN.matcher(parametersEntry);
        List<String> parameters;
        if (parametersMatcher.matches()) {
          parameters = Collections.emptyList();
        } else {
          parametersMatcher = PARAMETERS_ENTRY_PATTERN.matcher(parametersEntry);
          parameters = new LinkedList<String>();
          // Each pair adds its right-hand value, so "a=name, b=path" yields [name, path]. Each
          // search resumes at the end of the previous match, and since every match contains '=',
          // the start always advances.
          for (int start = 0; parametersMatcher.find(start); start = parametersMatcher.end()) {
            parameters.add(parametersMatcher.group(2));
          }
        }
        // A later line with the same action, provider and specialty replaces the earlier parameter
        // list.
        myParameters.put(new Trinity<String, String, String>(matcher.group(2), matcher.group(3), matcher.group(4)), parameters);
      }
    }
  }

  @NotNull
  List<ZendCommand> getConsoleCommandData() {
    List<ZendCommand> result = new LinkedList<ZendCommand>();
    for(Map.Entry<Trinity<String, String, String>, List<String>> actionProviderSpecialtyParametersEntry : myParameters.entrySet()) {
      // Official names become console names through the maps filled earlier, so this is only
      // complete after every line has been parsed.
      String action = myActions.get(actionProviderSpecialtyParametersEntry.getKey().getFirst());
      String officialProvider = actionProviderSpecialtyParametersEntry.getKey().getSecond();
      String provider = myProviders.get(officialProvider);
      String officialSpeciality = actionProviderSpecialtyParametersEntry.getKey().getThird();
      String specialty;
      if (OFFICIAL_GENERAL_SPECIALITY_NAME.equals(officialSpeciality)) {
        specialty = null;
      }
      else {
        specialty = mySpecialties.get(new Pair<String, String>(officialProvider, officialSpeciality));
      }
      List<String> parameterNames = actionProviderSpecialtyParametersEntry.getValue();
      List<FrameworkCommand.Parameter> parameters = new ArrayList<FrameworkCommand.Parameter>(parameterNames.size());
      for (String parameterName : parameterNames) {
        parameters.add(new FrameworkCommand.Parameter(parameterName));
      }
      // Commands come out in HashMap iteration order, not in manifest order.
      result.add(new ZendCommand(action, provider, specialty, parameters));
    }
    return result;
  }
}
