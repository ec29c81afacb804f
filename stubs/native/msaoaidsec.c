/* Stand-in for the device-id SDK's native library (libmsaoaidsec), which no registry serves:
 * OAIdUtils.loadSecLibrary() loads it at the app's start; it holds nothing, as the SDK's Java
 * stand-in (stubs/com/bun/miitmdid) does the work. */
