package co.valmera.app.data.model.jwplayer;

public class JWVideoData {
}
