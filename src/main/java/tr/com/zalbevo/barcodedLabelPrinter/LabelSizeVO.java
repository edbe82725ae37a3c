package tr.com.zalbevo.barcodedLabelPrinter;

import java.io.Serializable;
import java.util.ArrayList;

public class LabelSizeVO implements Serializable {
    public String str;
    public String strDB;
    public static LabelSizeVO ebat3x5 = new LabelSizeVO("", "");
    public static LabelSizeVO ebat4x5 = new LabelSizeVO("", "");
    public static LabelSizeVO ebat4x8K = new LabelSizeVO("", "");
    public static LabelSizeVO ebat4x8B = new LabelSizeVO("", "");
    public static ArrayList<LabelSizeVO> list = new ArrayList<LabelSizeVO>();

    static {
        list.add(ebat3x5);
        list.add(ebat4x5);
        list.add(ebat4x8K);
        list.add(ebat4x8B);
    }
    public static LabelSizeVO getLabelSizeByStr(String ebatStr) {
        for(LabelSizeVO labelSizeVO : list) {
            if(labelSizeVO.getStrDB().equals(ebatStr)) {
                return labelSizeVO;
            }
        }
        return LabelSizeVO.list.get(0);
    }

    private static final long serialVersionUID = 1L;

    public LabelSizeVO(String str, String strDB) {
        this.str = str;
        this.strDB = strDB;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStrDB() {
        return strDB;
    }

    public void setStrDB(String strDB) {
        this.strDB = strDB;
    }
}
