/*
 * Bridges client requests and a scanner backend. startScan configures a TaramaMgr and registers
 * this object as its listener. The listener callbacks push images, completion markers and errors
 * onto a bounded queue. The caller then repeats getScannedImage to drain one event per call. Each
 * image received is kept full-size in imageMap under a generated id, and only a thumbnail is
 * returned. Later calls fetch, rotate, delete, export as PDF or upload those stored images. The
 * queue, map, id and counter are shared state of one lazily created singleton.
 */
package tr.com.zalbevo.scanner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.coobird.thumbnailator.Thumbnailator;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

import tr.com.zalbevo.edys.tarama.business.Configuration;
import tr.com.zalbevo.edys.tarama.business.GuiListener;
import tr.com.zalbevo.edys.tarama.business.HttpUploadManager;
import tr.com.zalbevo.edys.tarama.business.PdfCreator;
import tr.com.zalbevo.edys.tarama.business.RotateMgr;
import tr.com.zalbevo.edys.tarama.manager.TaramaManagerFactory;
import tr.com.zalbevo.edys.tarama.manager.TaramaMgr;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.ScanResult;

public class ScannerManager implements GuiListener {

	/**
	 * Holds at most 50 entries. The callbacks use put, so a producer waits while 50 events are
	 * queued and not yet drained by getScannedImage.
	 */
	private BlockingQueue<QueueObject> imageQueue = new ArrayBlockingQueue<QueueObject>(50);

	/**
	 * Full-size images keyed by the id sent to the client (scn_img_1, scn_img_2, ...). Entries
	 * stay until they are deleted, cleared or uploaded.
	 */
	private Map<String, BufferedImage> imageMap = new HashMap<String, BufferedImage>();
	
	/**
	 * Number for the next image id. Only clearAllImages resets it, so ids keep growing across
	 * deletes and uploads.
	 */
	private int id = 1;
	/**
	 * Count of images held, reported back to the client after each change.
	 */
	private int counter = 0;

	private static ScannerManager instance;
	/**
	 * Backend picked by the latest listDevices or startScan call from its scanApi value.
	 */
	private TaramaMgr taramaMgr;
	
	Logger logger = Logger.getLogger(ScannerManager.class);
	
	private ScannerManager() {
	}

	/**
	 * Synchronized so concurrent first calls still produce a single instance.
	 */
	public static synchronized ScannerManager getInstance() {

		if (instance == null) {
			instance = new ScannerManager();
		}

		return instance;
	}
	
	public Response listDevices(Request request) throws Exception {
		
		String scanApi = request.scanParam.getScanApi();
		
		taramaMgr = TaramaManagerFactory.getTaramaMgr(scanApi);
		
		List<String> devices = taramaMgr.listDevices();

		Response resp = new Response();
		resp.RequestMethod = "SCN_GET_DEVICES";

		ScanResult scnRes = new ScanResult();
		scnRes.setDeviceList(devices);
		resp.scanResult = scnRes;
		
		// Drops entries left from an earlier scan so a later poll does not replay them.
		imageQueue.clear();

		return resp;
	}
	

	public Response startScan(Request request) throws Exception {

		boolean duplex = request.scanParam.isDuplex();
		
		boolean feeder = request.scanParam.isFeeder();
		
		boolean skipEmptyPages = request.scanParam.isSkipEmptyPages();
		
		int mode = request.scanParam.getMode();
		
		int resoulution = request.scanParam.getResolution();
		
		String scanApi = request.scanParam.getScanApi();
		
		String scanDevice = request.scanParam.getScanDevice();
		
		String pageSize = request.scanParam.getPageSize();
		
		// Copies the request's options into the backend configuration.
		Configuration cfg = new Configuration();
		cfg.setDuplex(duplex);
		cfg.setSkipEmptyPages(skipEmptyPages);
		cfg.setFeeder(feeder);
		cfg.setResolution(resoulution);
		cfg.setMode(mode);
		cfg.setTarayiciConfig(false);
		cfg.setPageSize(pageSize);

		taramaMgr  = TaramaManagerFactory.getTaramaMgr(scanApi);		
		// The queue is emptied before the listener is attached and scanning starts, so later
		// getScannedImage calls only see events of this scan.
		imageQueue.clear();
		
		// Must precede doScan so the backend's callbacks reach this instance.
		taramaMgr.setGuiListener(this);		
		taramaMgr.setConfig(cfg);
		taramaMgr.doScan(scanDevice);

		Response resp = new Response();
		resp.RequestMethod = "SCN_START";
		
		
		return resp;
	}

	/**
	 * Returns one event per call. It waits up to 20 seconds for the next queue entry and maps it
	 * to ERROR, SCN_DATA or SCN_COMPLETE, so a caller repeats it until it gets SCN_COMPLETE or
	 * ERROR.
	 */
	public Response getScannedImage() {
		Response response = new Response();
		try {
			logger.info("waiting scanner data...");
			QueueObject queueObj = imageQueue.poll(20, TimeUnit.SECONDS);
			
			//TIME OUT cancel scannig event...
			if (queueObj == null) {
				logger.info("TIMEOUT!!!");
				queueObj = new QueueObject();
				queueObj.setScanComplete(true);
				response.Message = "Tarama sırasında hata oluştu";
			}
			logger.info("gotcha scanner data...");
			logger.info("queue obj scan complete = " + queueObj.isScanComplete());

			// Error entries are checked before the complete flag, so an error is reported as ERROR
			// with the backend's message.
			if(queueObj.isError()) {
				logger.info("sending ERROR event");
				response.Message = queueObj.getMessage();
				response.RequestMethod = "ERROR";
				return response;
			}

			if (!queueObj.isScanComplete()) {
				BufferedImage img = queueObj.getScannedImg();

				// Only the 50 by 70 thumbnail goes back in the reply. The full image stays in
				// imageMap for getImage, rotation and export.
				BufferedImage imgThumbnail = Thumbnailator.createThumbnail(img, 50, 70);
				String imgThumbnailBase64 = convertBufferedImageToBase64(imgThumbnail);
				ScanResult scanResult = new ScanResult();
				scanResult.setImageBase64(imgThumbnailBase64);
				// Example: with id 3 and counter 2, this image is stored as scn_img_3, counter
				// becomes 3 and id moves on to 4.
				String imgId = "scn_img_" + id;
				scanResult.setId(imgId);
				
				counter++;
				scanResult.setCounter(counter);

				imageMap.put(imgId, img);
				
				response.scanResult = scanResult;
				logger.info("sending SCN_DATA event");
				response.RequestMethod = "SCN_DATA";

				id++;
			} else {
				logger.info("sending SCN_COMPLETE event");
				response.RequestMethod = "SCN_COMPLETE";
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
			response.RequestMethod = "ERROR";
		}
		
		return response;

	}

	@Override
	public void imageAcquired(BufferedImage image) {
		logger.info("image acquired...");
		try {
			QueueObject obj = new QueueObject();
			obj.setScannedImg(image);
			imageQueue.put(obj);
		} catch (InterruptedException e) {
			e.printStackTrace();
			logger.error(e);
		}
	}

	@Override
	public void onResponseEvent(String message, String title, int messageType) {
	}

	@Override
	public void scanComplete() {
		QueueObject obj = new QueueObject();
		obj.setScanComplete(true);
		try {
			imageQueue.put(obj);
		} catch (InterruptedException e) {
			e.printStackTrace();
			logger.error(e);
		}
	}
	
	@Override
	public void setError(String message) {
		QueueObject obj = new QueueObject();
		obj.setError(true);
		obj.setMessage(message);
		try {
			imageQueue.put(obj);
		} catch (InterruptedException e) {
			e.printStackTrace();
			logger.error(e);
		}
	}

	/**
	 * Returns the full-size image as Base64 PNG with its width and height. An id not in imageMap
	 * yields null, and the exception from reading its size is caught and reported as ERROR with a
	 * message.
	 */
	public Response getImage(Request request) {
		Response response = new Response();
		
		try {
			
			String imgId = request.scanParam.getImageId();
			BufferedImage bufImg = imageMap.get(imgId);
			
			int imgWidth = bufImg.getWidth();
			int imgHeight = bufImg.getHeight();
			
			String imgBase64 = convertBufferedImageToBase64(bufImg);
			
			response.RequestMethod = "SCN_GET_IMAGE";
			response.scanResult = new ScanResult();
			response.scanResult.setImageBase64(imgBase64);
			response.scanResult.setImgWidth(imgWidth);
			response.scanResult.setImgHeight(imgHeight);
			
		} catch (Exception exc) {
			exc.printStackTrace();
			logger.error(exc);
			response.RequestMethod = "ERROR";
			response.Message = "Resim okuma sırasında hata oluştu";
		}
		
		return response;

	}
	
	public Response deleteImage(Request request) {
		Response response = new Response();
		
		String imageId = request.scanParam.getImageId();
		
		response.RequestMethod = "SCN_DELETE_IMG";
		
		// The counter drops only when an entry was removed, so deleting the same id twice lowers
		// it once. The id is not reused.
		if (imageMap.remove(imageId) != null) counter--;
		ScanResult scanResult = new ScanResult();
		scanResult.setCounter(counter);
		
		response.scanResult = scanResult;
		
		return response;
	}
	
	/**
	 * Resets both numbering and count, so the next scanned image is scn_img_1 again.
	 */
	public Response clearAllImages(Request request) {
		Response response = new Response();
		
		imageMap.clear();
		
		response.RequestMethod = "SCN_CLEAR";
		
		id = 1;
		counter = 0;
		ScanResult scanResult = new ScanResult();
		scanResult.setCounter(counter);
		
		response.scanResult = scanResult;
		
		return response;
	}
	
	/**
	 * Builds one PDF from the listed images in list order and posts it Base64-encoded to serverUrl
	 * with sessionId.
	 */
	public Response uploadImages(Request request) {
		Response response = new Response();
		
		try {
			String serverURL = request.scanParam.getServerUrl();
			String sessionId = request.scanParam.getSessionId();
			List<String> imageIdList = request.scanParam.getImageIdList();
			
			List<BufferedImage> allImages = new ArrayList<BufferedImage>();
			
			for(String imageId : imageIdList) {
				BufferedImage image = imageMap.get(imageId);
				allImages.add(image);
			}
										
			byte[] pdf = PdfCreator.createPdf(allImages);
			
			String encodedPdf = Base64.encodeBase64String(pdf); // multiple file tarama icin
			
			HttpUploadManager uploadManager = new HttpUploadManager();
			uploadManager.setServerURL(serverURL);
			uploadManager.setSessionID(sessionId);
			uploadManager.sendRequest(encodedPdf);
			// Reached only after sendRequest returns. If building or sending throws, every image
			// stays stored and the upload can be repeated. Clearing removes all stored images, not
			// just the listed ones, and leaves id unchanged.
			counter = 0;
			
			imageMap.clear();
			
			response.RequestMethod = "SCN_UPLOAD";
			
		} catch (Exception exc) {
			exc.printStackTrace();
			logger.error(exc);
			response.RequestMethod = "ERROR";
			response.Message = "Belgenete aktarma sırasında hata oluştu";
		}
		
		return response;
	}
	
	/**
	 * Returns each listed image as Base64 PNG, in list order, instead of posting a PDF.
	 */
	public Response uploadImagesJavaScript(Request request) {
		Response response = new Response();
		
		try {
			
			List<String> imageIdList = request.scanParam.getImageIdList();
			
			List<String> allImages = new ArrayList<String>();
			
			for(String imageId : imageIdList) {
				BufferedImage image = imageMap.get(imageId);
				String imageBase64 = convertBufferedImageToBase64(image);
				allImages.add(imageBase64);
			}
			// Reached only after every listed image was encoded. It then empties the whole store
			// as uploadImages does, while a failure during encoding leaves the store untouched.
			counter = 0;
	
			imageMap.clear();
			
			ScanResult scanResult = new ScanResult();
			scanResult.setImageList(allImages);
			
			response.scanResult = scanResult;
			response.RequestMethod = "SCN_UPLOAD_JS";
			
		} catch (Exception exc) {
			exc.printStackTrace();
			logger.error(exc);
			response.RequestMethod = "ERROR";
			response.Message = "Belgenete aktarma sırasında hata oluştu";
		}
		
		return response;
	}
	
	/**
	 * Same PDF as uploadImages, but returned to the caller, and the stored images are kept.
	 */
	public Response getScannedPdf(Request request) {
		Response response = new Response();
		
		try {
			
			List<String> imageIdList = request.scanParam.getImageIdList();
			
			List<BufferedImage> allImages = new ArrayList<BufferedImage>();
			
			for(String imageId : imageIdList) {
				BufferedImage image = imageMap.get(imageId);
				allImages.add(image);
			}
			
			byte[] pdf = PdfCreator.createPdf(allImages);
			
			String encodedPdf = Base64.encodeBase64String(pdf);
			
			ScanResult scanResult = new ScanResult();
			scanResult.setEncodedPdf(encodedPdf);
			
			response.scanResult = scanResult;
			response.RequestMethod = "SCN_GET_PDF";
			
			
		} catch (Exception exc) {
			exc.printStackTrace();
			logger.error(exc);
			response.RequestMethod = "ERROR";
			response.Message = "Aktarma sırasında hata oluştu";
		}
		
		return response;
	}
	
	public Response rotateCw(Request request) {
		return rotate(request, 90, "SCN_ROTATE_CW");
	}

	public Response rotateCcw(Request request) {
		return rotate(request, -90, "SCN_ROTATE_CCW");
	}

	
	/**
	 * Rotates the stored image through RotateMgr by 90 for rotateCw or -90 for rotateCcw. It then
	 * replaces the map entry, so later fetch, PDF and upload calls use the rotated version. The
	 * reply carries the new image with its size.
	 */
	private Response rotate(Request request, int rotationDegree, String reqMethod) {
		String imgId = request.scanParam.getImageId();

		BufferedImage originalImage = imageMap.get(imgId);

		Response response = new Response();
		
		try {

			BufferedImage newImage2 = RotateMgr.rotate(originalImage, rotationDegree);
			imageMap.put(imgId, newImage2);

			response.RequestMethod = reqMethod;
			String imageBase64 = convertBufferedImageToBase64(newImage2);
			ScanResult scanResult = new ScanResult();
			response.scanResult = scanResult;
			response.scanResult.setImageBase64(imageBase64);
			response.scanResult.setImgWidth(newImage2.getWidth());
			response.scanResult.setImgHeight(newImage2.getHeight());

		} catch (Exception exc) {
			exc.printStackTrace();
			logger.error(exc);
			response.RequestMethod = "ERROR";
			response.Message = "Döndürme İşlemi Sırasında Hata Oluştu";
		}
		
		return response;
	}
	
	//helper method
	public String convertBufferedImageToBase64(BufferedImage bufImg) throws IOException {
		// Encodes the image as PNG in memory and returns those bytes as Base64. Both thumbnails
		// and full images go through it.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bufImg, "png", baos);
		byte[] imgBytes = baos.toByteArray();
		String imgBase64 = Base64.encodeBase64String(imgBytes);
		return imgBase64;
	}

}
