package jp.norrilio.ad;

public enum AdState {
	Waiting, // 初期
	Connecting, // 通信中
	Received, // 広告準備完了&戻りシートもready
	Failed, // 通信エラー-
	Cancelling, // キャンセル中
	Downloading, // 新しく広告素材をダウンロード中、まだID確定してない
	Shown, // 現在広告表示中
	;
}
