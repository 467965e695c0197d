/*
 * Names the areas the code is split into; PUBLIC_API selects the agent's registry entry.
 */
package app.telemetry;

public enum Component {
   CORE,
   DATA_PROCESSOR,
   PROVIDER,
   PUBLIC_API,
   REPORTS,
   CONFIG,
   MISC;
}
