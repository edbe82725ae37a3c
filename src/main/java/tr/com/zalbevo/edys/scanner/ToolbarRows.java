/*
 * Keeps rows keyed by rowId in a LinkedHashMap, so getAllRows yields them in first-insertion order
 * rather than id order, and adding a row whose id is already present replaces it in its original
 * slot.
 */
package tr.com.zalbevo.edys.scanner;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ToolbarRows {
    private Map<Integer,ToolbarRow> toolbarRows = new LinkedHashMap<Integer, ToolbarRow>();
    
    public void addToolbarRow(ToolbarRow toolbarRow){
        toolbarRows.put(toolbarRow.getRowId(), toolbarRow);
    }
    
    /**
     * A live view of the map: later adds and removes show through it.
     */
    public Collection<ToolbarRow> getAllRows(){
        return toolbarRows.values();
    }
    
    public ToolbarRow getToolbarRow(int rowId){
        return toolbarRows.get(rowId);
    }
    
    public void removeToolbarRow(int key){
        toolbarRows.remove(key);
    }
    
    public void clear(){
        toolbarRows.clear();
    }

}
