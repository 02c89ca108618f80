package co.valmera.app.data.model.chat;

public class ChannelNameModel {
}
