/*
 * Part of the stand-in server (StubServer): the app's picture hosts (img.appimages.example, img.appvendor.example,
 * img.games28.example), which the earn and G28 screens show and share from: any .png/.jpg path answers a small picture
 * drawn for it, and an .apk path (a trial task's app) a small payload naming it.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class EarnSite implements StubServer.Site {

	static void register() {
		StubServer.register(new EarnSite(), "img.appimages.example", "img.appvendor.example",
				"img.games28.example");
	}

	@Override
	public StubServer.Response handle(StubServer.Request request) throws Exception {
		if (request.path.endsWith(".apk")) {
			byte[] body = ("kww stand-in app " + request.path).getBytes(StandardCharsets.UTF_8);
			return new StubServer.Response(200, "application/vnd.android.package-archive", body);
		}
		if (!request.path.endsWith(".png") && !request.path.endsWith(".jpg")) {
			return StubServer.Response.notFound(request);
		}
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64 * 64; i++) {
			image.setRGB(i % 64, i / 64, request.path.hashCode() & 0xffffff);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new StubServer.Response(200, "image/png", out.toByteArray());
	}
}
