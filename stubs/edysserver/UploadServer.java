// Stand-in for the EDYS server's scanner upload end points on 127.0.0.1: SOAP ScannerWebService, the
// serialized-object servlet and the Direct POST; each saves what it receives under the given folder.
package edysserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import tr.com.zalbevo.edys.scanner.network.RequestDTO;
import tr.com.zalbevo.edys.scanner.network.ScanDTO;
import tr.com.zalbevo.edys.scanner.network.client.BusinessLogicException_Exception;
import tr.com.zalbevo.edys.scanner.network.client.ResponseDTO;
import tr.com.zalbevo.edys.scanner.network.client.ScannerKullaniciBirim;
import tr.com.zalbevo.edys.scanner.network.client.ScannerParameters;
import tr.com.zalbevo.edys.scanner.network.client.ScannerWebService;

/**
 * SOAP: http://127.0.0.1:PORT/edys-webservices/services/scannerService (?wsdl), servlet:
 * http://127.0.0.1:PORT/edys-web/scanner, Direct: http://127.0.0.1:PORT/edys-web/Direct. Each upload goes to
 * DIR/uploadN/ (docI.pdf and request.properties). -Dupload.fail=true makes every upload fail.
 */
public class UploadServer {

	public final File dir;
	public final HttpServer http;
	private final Endpoint endpoint;
	private int uploads;

	/** Usage: UploadServer <dir> [port] */
	public static void main(String[] args) throws Exception {
		UploadServer s = new UploadServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("upload server on " + s.base() + " saving to " + s.dir);
	}

	public UploadServer(File dir, int port) throws IOException {
		this.dir = dir;
		dir.mkdirs();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/edys-web/scanner", this::servlet);
		http.createContext("/edys-web/Direct", this::direct);
		http.start();
		Soap soap = new Soap();
		soap.server = this;
		endpoint = Endpoint.create(soap);
		endpoint.publish(http.createContext("/edys-webservices/services/scannerService"));
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		endpoint.stop();
		http.stop(0);
	}

	static boolean failing() {
		return Boolean.getBoolean("upload.fail");
	}

	private synchronized File save(String session, String kullaniciId, String birimId, List<String[]> docs, List<byte[]> files)
			throws IOException {
		File up = new File(dir, "upload" + (++uploads));
		up.mkdirs();
		Properties p = new Properties();
		p.setProperty("session", String.valueOf(session));
		p.setProperty("kullaniciId", String.valueOf(kullaniciId));
		p.setProperty("birimId", String.valueOf(birimId));
		p.setProperty("count", String.valueOf(files.size()));
		for (int i = 0; i < files.size(); i++) {
			Files.write(new File(up, "doc" + (i + 1) + ".pdf").toPath(), files.get(i));
			p.setProperty((i + 1) + ".aciklama", String.valueOf(docs.get(i)[0]));
			p.setProperty((i + 1) + ".evrakTur", String.valueOf(docs.get(i)[1]));
		}
		try (OutputStream out = new FileOutputStream(new File(up, "request.properties"))) {
			p.store(out, null);
		}
		System.out.println("saved " + files.size() + " document(s) to " + up);
		return up;
	}

	private static String session(HttpExchange ex) {
		String c = ex.getRequestHeaders().getFirst("Cookie");
		return c != null && c.startsWith("JSESSIONID=") ? c.substring(11) : null;
	}

	private void servlet(HttpExchange ex) throws IOException {
		try (ObjectInputStream in = new ObjectInputStream(ex.getRequestBody()) {
			protected Class<?> resolveClass(ObjectStreamClass d) throws IOException, ClassNotFoundException {
				String n = d.getName();
				if (!n.startsWith("tr.com.zalbevo.edys.scanner.network.") && !n.matches("(\\[L)?java\\.(lang|util)\\.[A-Za-z]+;?|\\[B")) {
					throw new InvalidClassException(n, "not accepted");
				}
				return super.resolveClass(d);
			}
		}) {
			RequestDTO req = (RequestDTO) in.readObject();
			if (failing() || session(ex) == null) {
				ex.sendResponseHeaders(500, -1);
				return;
			}
			List<String[]> docs = new ArrayList<String[]>();
			List<byte[]> files = new ArrayList<byte[]>();
			for (ScanDTO d : req.getScanDtoList()) {
				docs.add(new String[] { d.getAciklama(), d.getEvrakTur() });
				files.add(d.getDosya());
			}
			save(session(ex), req.getKullaniciId(), req.getBirimId(), docs, files);
			tr.com.zalbevo.edys.scanner.network.ResponseDTO res = new tr.com.zalbevo.edys.scanner.network.ResponseDTO();
			res.setSuccess(true);
			res.setMessage(files.size() + " evrak kaydedildi");
			ex.getResponseHeaders().set("Content-Type", "application/x-java-serialized-object");
			ex.sendResponseHeaders(200, 0);
			try (ObjectOutputStream out = new ObjectOutputStream(ex.getResponseBody())) {
				out.writeObject(res);
			}
		} catch (ClassNotFoundException e) {
			ex.sendResponseHeaders(400, -1);
		} finally {
			ex.close();
		}
	}

	private void direct(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			byte[] pdf = Base64.getMimeDecoder().decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII));
			if (failing() || session(ex) == null || !new String(pdf, 0, Math.min(4, pdf.length), StandardCharsets.US_ASCII).equals("%PDF")) {
				ex.sendResponseHeaders(500, -1);
				return;
			}
			List<String[]> docs = new ArrayList<String[]>();
			docs.add(new String[] { null, null });
			save(session(ex), null, null, docs, java.util.Collections.singletonList(pdf));
			byte[] ok = "OK".getBytes(StandardCharsets.US_ASCII);
			ex.sendResponseHeaders(200, ok.length);
			ex.getResponseBody().write(ok);
		} finally {
			ex.close();
		}
	}

	@WebService(serviceName = "ScannerWebServiceService", portName = "ScannerWebServicePort", targetNamespace = "http://webservices.edys.zalbevo.com.tr/",
			endpointInterface = "tr.com.zalbevo.edys.scanner.network.client.ScannerWebService")
	public static class Soap implements ScannerWebService {

		UploadServer server;

		public ResponseDTO uploadDataToBelgenet(tr.com.zalbevo.edys.scanner.network.client.RequestDTO arg0) {
			ResponseDTO res = new ResponseDTO();
			try {
				if (failing()) {
					throw new IOException("upload.fail");
				}
				List<String[]> docs = new ArrayList<String[]>();
				List<byte[]> files = new ArrayList<byte[]>();
				for (tr.com.zalbevo.edys.scanner.network.client.ScanDTO d : arg0.getScanDtoList()) {
					docs.add(new String[] { d.getAciklama(), d.getEvrakTur() });
					files.add(d.getDosya());
				}
				server.save(null, arg0.getKullaniciId(), arg0.getBirimId(), docs, files);
				res.setSuccess(true);
				res.setMessage(files.size() + " evrak kaydedildi");
			} catch (IOException e) {
				res.setError(true);
				res.setMessage(e.getMessage());
			}
			return res;
		}

		public String getStackTrace(tr.com.zalbevo.edys.scanner.network.client.Exception arg0) {
			throw new UnsupportedOperationException();
		}

		public ScannerParameters getScannerParameters() {
			throw new UnsupportedOperationException();
		}

		public List<ScannerKullaniciBirim> getAllKullaniciBirim(Long arg0) throws BusinessLogicException_Exception {
			throw new UnsupportedOperationException();
		}
	}
}
