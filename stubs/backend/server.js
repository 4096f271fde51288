// Stand-in for the app's own PHP server (urlPath + "PhpFile/<name>.php"), for local runs and tests.
// Plain Node.js, no packages: `node stubs/backend/server.js` listens on 127.0.0.1:8089.
//
// POST /PhpFile/<name>.php takes the app's url-encoded form body and answers JSON built from
// data.json (read once at start): the settings record, the own banner/native ads and one catalogue
// of movies, short movies and web series rows. Every reply filters, orders or looks up that data;
// nothing is canned. GET /files/<name> serves the images, the clip and the update package that the
// data's URLs name. Anything else answers 404.
//
// Catalogue rows carry "id" and the 21 keys the app parses. Their meaning (see shared GUIDE):
// activity "1" VideoPlayer, "2" Youtube, other DrivePlayer; rating = print (series: language);
// directOne = language (series season rows: genre); directSecond = trailer; latest "yes" = new
// movie, or the episode number of a series episode; keyName groups the parts of a movie and the
// seasons of a series; pathName = part number or season ("S1"); "FALSE" = none.

const http = require('http');
const fs = require('fs');
const path = require('path');

const PORT = 8089;
const HOST = '127.0.0.1';
const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const FILES = path.join(__dirname, 'files');

// The 21 keys in the order of the JustAddedMessages constructor; allData also sends "id".
const KEYS = ['activity', 'ImageUrlHorizontal', 'ImageUrlVertical', 'videoUrl', 'videoUrlSecond',
    'downloadUrlOne', 'downloadUrlSecond', 'directOne', 'directSecond', 'movieName', 'imbd', 'catergory',
    'rating', 'htmlFile', 'Industry', 'latest', 'latestCatergory', 'keyName', 'pathName',
    'driveImageUrlHorizontal', 'driveImageUrlVertical'];

const same = (a, b) => String(a).toLowerCase() === String(b).toLowerCase();
const isSeries = (row) => same(row.Industry, 'webSeries');
// A series episode has an episode number in "latest"; a season row has "FALSE" there.
const isEpisode = (row) => isSeries(row) && !same(row.latest, 'FALSE');
const isSeason = (row) => isSeries(row) && same(row.latest, 'FALSE');
// Higher id = added later.
const newestFirst = (a, b) => Number(b.id) - Number(a.id);
const pick = (row, withId) => {
    const out = withId ? {id: row.id} : {};
    KEYS.forEach((k) => { out[k] = row[k]; });
    return out;
};
const rows = (filter, order) => data.catalogue.filter(filter).sort(order || ((a, b) => a.id - b.id));
const list = (name, found, withId) => ({[name]: found.map((row) => pick(row, withId))});

// One function per endpoint: form fields in, reply object out.
const endpoints = {
    // The settings record of the app named in the body (the app sends movieName=xoee).
    getAllMixData: (form) => ({allMixDataList: data.settings.filter((s) => same(s.AppName, form.get('movieName')))}),
    // Every catalogue card: movies, short movies and series season rows (episodes are reached
    // through their series). Feeds search and the detail screen's suggestions.
    allData: () => list('movieList', rows((r) => !isEpisode(r)), true),
    // The movie catalogue (movies and short movies), newest first.
    latest: () => list('latestList', rows((r) => !isSeries(r), newestFirst)),
    // Home top banner: the new movies (latest "yes"), newest first.
    movieTopBanner: () => list('movieTopBannerList', rows((r) => !isSeries(r) && same(r.latest, 'yes'), newestFirst)),
    // The twelve cards added last, of any kind except single episodes.
    justAdded: () => list('justAddedList', rows((r) => !isEpisode(r), newestFirst).slice(0, 12)),
    // Every season of every series, newest first.
    webSeriesNew: () => list('webSeriesList', rows(isSeason, newestFirst)),
    // The last season of each series.
    webSeriesTopBanner: () => list('webSeriesTopBannerList', rows(isSeason, newestFirst)
        .filter((r, i, all) => all.findIndex((o) => same(o.keyName, r.keyName)) === i)),
    // Drawer poster: the new movies, best rated first (the app shows the first).
    sliderPoster: () => list('sliderPosterList', rows((r) => !isSeries(r) && same(r.latest, 'yes'),
        (a, b) => Number(b.imbd) - Number(a.imbd))),
    bannerAdLayout: () => ({bannerAdList: data.bannerAds}),
    nativeAdLayout: () => ({nativeAdList: data.nativeAds}),
    // All rows of series `key`, season by season. The app picks the requested season itself and
    // needs the other seasons' rows for its season list, so `season` does not filter here.
    webSeriesEpisodeList: (form) => list('webSeriesEpisodeList', rows((r) => isSeries(r) && same(r.keyName, form.get('key')),
        (a, b) => a.pathName.localeCompare(b.pathName) || a.id - b.id)),
    // The parts of the movie whose keyName is partName; "FALSE" names no group.
    getMovieParts: (form) => list('partsList', rows((r) => !isSeries(r) && !same(r.keyName, 'FALSE')
        && same(r.keyName, form.get('partName')))),
    // The row whose htmlFile is asked for (movie, short movie or episode).
    notificationMovie: (form) => list('movieList', rows((r) => r.htmlFile === form.get('htmlFile'))),
};

const TYPES = {'.png': 'image/png', '.mp4': 'video/mp4', '.apk': 'application/vnd.android.package-archive',
    '.html': 'text/html'};

function send(res, status, type, body) {
    res.writeHead(status, {'Content-Type': type, 'Content-Length': Buffer.byteLength(body)});
    res.end(body);
}

http.createServer((req, res) => {
    const url = new URL(req.url, `http://${HOST}:${PORT}`);
    const php = url.pathname.match(/^\/PhpFile\/(\w+)\.php$/);
    if (php && req.method === 'POST' && endpoints[php[1]]) {
        let body = '';
        req.on('data', (chunk) => { body += chunk; });
        req.on('end', () => {
            const reply = endpoints[php[1]](new URLSearchParams(body));
            send(res, 200, 'application/json; charset=utf-8', JSON.stringify(reply));
        });
        return;
    }
    const file = url.pathname.match(/^\/files\/(\w[\w.-]*)$/);
    if (file && (req.method === 'GET' || req.method === 'HEAD') && fs.existsSync(path.join(FILES, file[1]))) {
        const content = fs.readFileSync(path.join(FILES, file[1]));
        send(res, 200, TYPES[path.extname(file[1])] || 'application/octet-stream', content);
        return;
    }
    send(res, 404, 'text/plain', 'Not found\n');
}).listen(PORT, HOST, () => console.log(`backend stand-in on http://${HOST}:${PORT}/`));
