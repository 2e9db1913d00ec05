// 题库: who is practising, on which environment, with the session the app holds, on which network
// (the questions load from the network), and how many times this student has come to practise (kept
// in the applet's storage). The page is drawn once all five calls are answered.
App({
  onLaunch: function (options) {
    fc.log({ message: 'launch ' + options.path });
  }
});

Page('pages/index/index', {
  data: { nickName: '', avatarUrl: '', version: '', signedIn: false },
  onLoad: function (query) {
    var page = this;
    var pending = 5;
    var data = {};
    function answered(part) {
      for (var key in part) data[key] = part[key];
      pending -= 1;
      if (pending === 0) page.setData(data);
    }
    fc.getAppEnv({
      success: function (res) { answered({ version: res.version }); },
      fail: function () { answered({}); }
    });
    fc.getUserProfile({
      success: function (res) {
        answered({ nickName: res.userInfo.nickName, avatarUrl: res.userInfo.avatarUrl });
      },
      fail: function () { answered({}); }
    });
    fc.getNetworkType({
      success: function (res) { answered({ networkType: res.networkType }); },
      fail: function () { answered({ networkType: 'none' }); }
    });
    fc.getToken({
      success: function (res) { answered({ signedIn: !!res.token, token: res.token }); },
      fail: function () { answered({ signedIn: false }); }
    });
    fc.getStorage({
      key: 'practiceCount',
      complete: function (res) {
        var count = (parseInt(res && res.data, 10) || 0) + 1;
        fc.setStorage({
          key: 'practiceCount',
          data: String(count),
          complete: function () { answered({ practiceCount: count }); }
        });
      }
    });
  }
});

// A question of the bank, opened from it (navigateTo) with its id.
Page('pages/question/question', {
  data: { questionId: '' },
  onLoad: function (query) {
    this.setData({ questionId: query.id });
  }
});
