/*
 * Applies parsed commands to a TapZoneMap. A "zone" command binds a primary and/or secondary
 * action to the cell at integer x and y. A "tapZones" command sets the vertical and horizontal
 * zone counts from "v" and "h". A parse failure, such as a non-numeric x, is swallowed, and values
 * already stored before the failure stay in place.
 */
package app.voice;

import parser.CommandArgs;
import parser.CommandHandler;

public class ZoneCommandHandler extends CommandHandler
{
    public final TapZoneMap tapZoneMap;

    public ZoneCommandHandler(TapZoneMap map, AdSettings settings) {
        super();
        tapZoneMap = map;
    }

    @Override
    public boolean handleCommand(String name, CommandArgs args) {
        try {
            if ("zone".equals(name)) {
                int x = Integer.parseInt(args.getArg("x"));
                int y = Integer.parseInt(args.getArg("y"));
                
                BookTable zone = new BookTable(x,y);
                String action = args.getArg("action");
                String action2 = args.getArg("action2");
                
                // Either action may be missing; only the ones given are stored, the primary
                // flagged true and the secondary false.
                if (action != null) {
                    TapZoneMap.getActions(tapZoneMap).put(zone, TapZoneMap.createAction(tapZoneMap, zone, true, action));
                }
                if (action2 != null) {
                    TapZoneMap.getSecondaryActions(tapZoneMap).put(zone, TapZoneMap.createAction(tapZoneMap, zone, false, action2));
                }
            }
            else if ("tapZones".equals(name)) {
                String h = args.getArg("v");
                if (h != null) {
                    // If "v" parses and "h" then fails, the vertical count stays changed.
                    TapZoneMap.getVerticalZones(tapZoneMap).setValue(Integer.parseInt(h));
                }
                String k = args.getArg("h");
                if (k != null) {
                    TapZoneMap.getHorizontalZones(tapZoneMap).setValue(Integer.parseInt(k));
                }
            }
        }
        catch (Throwable t) {
            // malformed entries are ignored
        }
        // The result is false for every command, whether or not it was handled.
        return false;
    }
}
