package tr.com.zalbevo.rest;

import java.net.URI;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import com.sun.net.httpserver.HttpServer;

/**
 * SignService'i http://localhost:9000/ adresinde sunar; adres -Dimza.host ve -Dimza.port ile degisir.
 */
public class SignServer {

	public static HttpServer start(String host, int port) {
		return JdkHttpServerFactory.createHttpServer(URI.create("http://" + host + ":" + port + "/"),
				new ResourceConfig(SignService.class).register(JacksonFeature.class));
	}

	public static void main(String[] args) {
		start(System.getProperty("imza.host", "localhost"), Integer.getInteger("imza.port", 9000));
	}

}
