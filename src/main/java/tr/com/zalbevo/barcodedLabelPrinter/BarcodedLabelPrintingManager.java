package tr.com.zalbevo.barcodedLabelPrinter;

import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;

public class BarcodedLabelPrintingManager {
    public Response printBarcodedLabel(Request request) {
        Response response = new Response();
        response.RequestMethod = "BARCODED_LABEL_PRINT";
        ArgoxBarcode.printerBrand = PrinterBrandVO.getPrinterBrandByStr(request.barkodYaziciModeli);
        ArgoxBarcode.etiketEbat = LabelSizeVO.getLabelSizeByStr(request.barkodYaziciEbati);
        response.RequestMethod = "SUCCESS";
        response.Message = "Yazdırma işlemi başladı.";
        if (request.barcodedLabel.equals("true")) {
            try{
                int line =  ArgoxBarcode.lineHeight;
                ArgoxBarcode.lineHeight = 12;
                ArgoxBarcode.WriteBarcode(request.textAreaString, request.barkodValue);
                ArgoxBarcode.lineHeight = line;
            }catch (Exception e) {
                response.RequestMethod = "ERROR";
                response.Message = e.getMessage() + (e.getCause() == null ? "" : "\n" + e.getCause().getMessage());
            }
        } else if ( request.barcodedLabel.equals("false")) {
            try{
                int line =  ArgoxBarcode.lineHeight;
                ArgoxBarcode.lineHeight = 12;
                ArgoxBarcode.WriteBarcodePosta(request.textAreaString);
                ArgoxBarcode.lineHeight = line;
            }catch (Exception e) {
                response.RequestMethod = "ERROR";
                response.Message = e.getMessage() + (e.getCause() == null ? "" : "\n" + e.getCause().getMessage());
            }
        } else if ( request.barcodedLabel.equals("karekod")) {
            try{
                int line =  ArgoxBarcode.lineHeight;
                ArgoxBarcode.lineHeight = 12;
                ArgoxBarcode.WriteKarekod(request.textAreaString, request.barkodValue);
                ArgoxBarcode.lineHeight = line;
            }catch (Exception e) {
                response.RequestMethod = "ERROR";
                response.Message = e.getMessage() + (e.getCause() == null ? "" : "\n" + e.getCause().getMessage());
            }
        }
        return response;
    }
}
